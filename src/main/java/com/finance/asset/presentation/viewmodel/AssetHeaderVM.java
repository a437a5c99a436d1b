/*
 * Builds the asset page header from a position bean. The constructor works out which of the total
 * and yesterday lines are shown, how the title and value are aligned, and a masked copy of each
 * amount. The getters read AssetFragment.securityMode on every call and return either the real
 * text or its mask, so flipping that flag and rebinding hides or reveals the numbers without
 * rebuilding the model. A shared default instance with placeholder texts is built once, when the
 * class loads.
 */
package com.finance.asset.presentation.viewmodel;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.finance.asset.Constants;
import com.sdk.finances.http.model.PositionClassifyBean;
import com.finance.asset.presentation.main.AssetFragment;
import com.sdkfinanceasset.R;

import java.util.regex.Pattern;

public class AssetHeaderVM extends BaseItemVM {

    public static final AssetHeaderVM DEFAULT_INSTANCE;
    private static final Pattern NUMBER_PREFIX_PATTERN
            = Pattern.compile("[\\d|.-]+.*");
    public static String headerTitle;
    public static String headerSubtitle;
    public static UserLevelVM userLevel;

    static {
        // createDefault reads Constants.isSideBySideLayout during class initialization, so the
        // default's gravities reflect the flag's value at that moment only.
        DEFAULT_INSTANCE = createDefault();
    }

    private int eyeOpenIcon = R.drawable.sdk_finance_asset_eye_open;
    private int eyeCloseIcon = R.drawable.sdk_finance_asset_eye_close;
    public int yesterdayVisibility;
    public int totalVisibility;
    private int textVisibility;
    public int combinedVisibility;
    public int titleGravity;
    public int valueGravity;
    private String maskedText;
    private String maskedTotal;
    private String maskedYesterday;

    private AssetHeaderVM() {
    }

    public AssetHeaderVM(PositionClassifyBean bean) {
        super(bean);
        yesterdayVisibility = TextUtils.isEmpty(this.tag2) ? View.GONE : View.VISIBLE;
        totalVisibility = TextUtils.isEmpty(this.text2) ? View.GONE : View.VISIBLE;
        textVisibility = TextUtils.isEmpty(this.text3) ? View.INVISIBLE : View.VISIBLE;
        // The combined block shows only when both tag2 and text2 are non-empty.
        combinedVisibility = (yesterdayVisibility != View.VISIBLE || totalVisibility != View.VISIBLE) ?
                View.GONE : View.VISIBLE;
        // The title is centered only when tag2 is present and text2 is empty. For example, tag2
        // set and text2 "" gives yesterday VISIBLE and combined GONE, so CENTER.
        titleGravity = (combinedVisibility == View.GONE && yesterdayVisibility == View.VISIBLE) ?
                Gravity.CENTER : (Constants.isSideBySideLayout ? Gravity.END :
                        Gravity.CENTER_VERTICAL);
        // The value is centered only when text2 is present and tag2 is empty; every other case
        // follows the side-by-side flag.
        valueGravity = (combinedVisibility != View.GONE || totalVisibility != View.VISIBLE) ?
                (Constants.isSideBySideLayout ? Gravity.START
                : Gravity.CENTER_VERTICAL) : Gravity.CENTER;
        maskedText = maskText(this.text1, "* * * * *");
        maskedTotal = maskText(this.text2, "* * * *");
        maskedYesterday = maskText(this.tag2, "* * * *");
    }

    private static AssetHeaderVM createDefault() {
        AssetHeaderVM result = new AssetHeaderVM();
        result.text1 = "--";
        result.text2 = "累计收益 --";
        result.tag2 = "昨日收益 --";
        result.yesterdayVisibility = View.VISIBLE;
        result.totalVisibility = View.VISIBLE;
        result.textVisibility = View.INVISIBLE;
        result.combinedVisibility = View.VISIBLE;
        result.titleGravity = Constants.isSideBySideLayout ? Gravity.END
                : Gravity.CENTER_VERTICAL;
        result.valueGravity = Constants.isSideBySideLayout ? Gravity.START
                : Gravity.CENTER_VERTICAL;
        result.maskedText = maskText(result.text1, "* * * * *");
        result.maskedTotal = maskText(result.text2, "* * * *");
        result.maskedYesterday = maskText(result.tag2, "* * * *");
        return result;
    }

    @Override
    public CharSequence getTag2() {
        return getDisplayText3();
    }

    @Override
    public CharSequence getText2() {
        return getDisplayText2();
    }

    @Override
    public CharSequence getFormattedText1() {
        return getDisplayText1();
    }

    public int getEyeIcon() {
        return AssetFragment.securityMode ? eyeCloseIcon : eyeOpenIcon;
    }

    public String getDisplayText1() {
        return AssetFragment.securityMode ? maskedText : this.text1;
    }

    public String getDisplayText2() {
        return AssetFragment.securityMode ? maskedTotal : this.text2;
    }

    public String getDisplayText3() {
        return AssetFragment.securityMode ? maskedYesterday : this.tag2;
    }

    public int getTextVisibilityFlag() {
        return AssetFragment.securityMode ? View.INVISIBLE : textVisibility;
    }

    // Replaces the numeric part of the text with the given mask
    private static String maskText(CharSequence text, String maskedText) {
        // Everything from the first digit, dot or minus sign to the end of the string is replaced
        // by the mask in a single match. For example, "Total 100.5" becomes "Total * * * * *", and
        // a text of just "--" becomes the mask alone; null or empty text gives "".
        return TextUtils.isEmpty(text) ? "" :
                text.toString().replaceAll(
                        NUMBER_PREFIX_PATTERN.pattern(), maskedText);
    }

    @Override
    public int getRank() {
        return 0;
    }

    @Override
    public int getViewType() {
        return 501;
    }
}
