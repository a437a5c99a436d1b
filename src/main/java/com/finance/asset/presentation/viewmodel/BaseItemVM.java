/*
 * Common base for list rows built from an item bean. The constructor copies the bean's code, tags,
 * texts, title, type, link and event data, turns its top tags into TagVM objects and turns its
 * background colours into a TextViewColorVM. Subclasses read the protected fields directly and
 * override the getters. formatText is the shared pipeline: it colours a negative value green and
 * shrinks a trailing "+extra" part of a rate.
 */
package com.finance.asset.presentation.viewmodel;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.finance.shelf.data.entity.FpItemBean;
import com.finance.shelf.data.entity.FpTagBean;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseItemVM extends ViewModel {

    //正负号
    public static final Pattern POSITIVE_PATTERN = Pattern.compile("^[\\d|.]+.*");
    /**
     * POSITIVE matches a value that starts with a digit or dot, such as "12.3%". NEGATIVE needs a
     * leading minus, such as "-12.3%". Neither matches a leading plus sign.
     */
    public static final Pattern NEGATIVE_PATTERN = Pattern.compile("^-[\\d|.]+.*");
    /**
     * The resources and the green colour are fetched from the SDKManager context when the class
     * loads, so that context must exist before any subclass is first used.
     */
    public static final Resources resources = SDKManager.getInstance().getContext()
            .getResources();
    protected static final int greenColor = SDKManager.getInstance().getContext().getResources()
            .getColor(R.color.sdk_finance_asset_green);
    //格式
    protected static final Pattern SPLIT_VALUE_PATTERN = Pattern
            .compile("[\\d\\.%％]+([\\+＋][\\d\\.%％]+)");
    protected String code;
    protected String tag1;
    protected String tag2;
    protected String tag3;
    protected String tag4;
    protected String text1;
    protected String text2;
    protected String text3;
    protected String title;
    protected int type;
    protected String url;
    protected String eventId;
    protected String eventParam;
    private List<TagVM> tags;
    private TextViewColorVM bgColor;

    public BaseItemVM() {
    }

    public BaseItemVM(FpItemBean item) {
        // A null item leaves every field at its default; DetailHeaderVM.createForAssetType relies
        // on this and fills the fields itself.
        if (item != null) {
            code = item.getCode();
            tag1 = item.getTag1();
            tag2 = item.getTag2();
            tag3 = item.getTag3();
            tag4 = item.getTag4();
            text1 = item.getText1();
            text2 = item.getText2();
            text3 = item.getText3();
            title = item.getTitle();
            type = item.getType();
            url = item.getUrl();
            eventId = item.getEventId();
            eventParam = item.getEventParam();
            // tags stays null, not an empty list, when the bean has no top tags.
            if (item.getTopTags() != null && item.getTopTags().size() > 0) {
                tags = new ArrayList<>();
                for (FpTagBean bean : item.getTopTags()) {
                    tags.add(new TagVM(bean));
                }
            }
            if (item.getBgColor() != null) {
                bgColor = new TextViewColorVM(item.getBgColor());
            }
        }
    }

    public static int parseColor(String c) {
        int result = 0;
        // Any parse failure, including a null or unknown string, yields 0, which as an ARGB colour
        // is fully transparent.
        try {
            result = Color.parseColor(c);
        } catch (Exception ignore) {
        }
        return result;
    }

    public String getEventParam() {
        return eventParam;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getEventId() {
        return eventId;
    }

    public List<TagVM> getTags() {
        return tags;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getFormattedText1() {
        return formatText(text1);
    }

    public CharSequence getText2() {
        return text2;
    }

    public CharSequence getText3() {
        return text3;
    }

    public CharSequence getTag1() {
        return tag1;
    }

    public CharSequence getTag2() {
        return tag2;
    }

    public CharSequence getTag3() {
        return tag3;
    }

    protected CharSequence formatText(CharSequence t) {
        // Negative colouring runs first. The SpannableStringBuilder made in applySmallPercent
        // copies the spans of its input, so the green span survives. Null or empty text becomes
        // "".
        if (!TextUtils.isEmpty(t)) {
            t = applyNegativeColor(t);
            t = applySmallPercent(t);
        } else {
            t = "";
        }
        return t;
    }

    protected CharSequence applyNegativeColor(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                if (NEGATIVE_PATTERN.matcher(text).find()) {
                    SpannableStringBuilder span = new SpannableStringBuilder(text);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(greenColor);
                    span.setSpan(colorSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    text = span;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    protected CharSequence applySmallPercent(CharSequence text) {
        // The text must be non-null, since the matcher is built outside the try. Group 1 is the
        // plus or full-width plus and the number after it: for example, "3.5%+1.2%" gets "+1.2%"
        // drawn at 0.68 of the normal size. Text without such a suffix is returned unchanged.
        Matcher splitMatcher = SPLIT_VALUE_PATTERN.matcher(text);
        try {
            if (splitMatcher.find()) {
                SpannableStringBuilder span = new SpannableStringBuilder(text);
                RelativeSizeSpan smallTextSizeSpan = new RelativeSizeSpan(0.68f);
                span.setSpan(smallTextSizeSpan, splitMatcher.start(1), splitMatcher.end(1),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                text = span;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    @Override
    public int getViewType() {
        // The view type is the bean's type field, so the item data decides how a plain item is
        // rendered.
        return type;
    }

    @Override
    public int getWriteMode() {
        return 2;
    }

    /**
     * The bean must be non-null. The colours are parsed with parseColor, so a missing or malformed
     * colour becomes 0 instead of throwing.
     */
    public static class TagVM extends ViewModel {

        public String tagText;
        public int tagBgColor;
        public int tagTextColor;
        public int tagBorderColor;

        public TagVM(FpTagBean bean) {
            this.tagText = bean.text;
            this.tagTextColor = parseColor(bean.txColor);
            this.tagBgColor = parseColor(bean.bgColor);
            this.tagBorderColor = parseColor(bean.fmColor);
        }
    }

    /**
     * Holds the three text colours from the bean's background colour block, each parsed in the
     * same forgiving way.
     */
    public static class TextViewColorVM extends ViewModel {

        public int textColor1;
        public int textColor2;
        public int textColor3;

        public TextViewColorVM(FpItemBean.BgColor color) {
            this.textColor1 = parseColor(color.getText1());
            this.textColor2 = parseColor(color.getText2());
            this.textColor3 = parseColor(color.getText3());
        }
    }

}
