/*
 * Drives the status area of a card detail screen, which holds one reload text view and a
 * manual-card notice layout, tinted by a color scheme. setColorType picks a text color from the
 * scheme. setManual then applies that color and a matching button background to the notice views,
 * so setColorType has to come first. showState switches the area between the manual-empty,
 * loading, timeout and no-result displays, and each display picks its icon by colorType. Two
 * standalone helpers decide from a stored time whether a ribbon shows, and format a card number
 * for display, masking its middle digits on request.
 */
package com.lanrovan.android.zenlatec.app.helper;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.presenter.CardDetailPresenter;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.android.zenlatec.utils.file.DAMJsonSerializationUtils;
import com.lanrovan.sdk.ebanklogin.helper.BAABgColorHelper;

public class DAMCardDetailFragmentHelper {

    /**
     * Guards the one-time setup of the notice text and icon in showManualEmpty.
     */
    private boolean manualEmptyShown;

    private Context context;
    private TextView reloadText;
    /**
     * Cached result of resolveTextColor; it stays 0 until setColorType is called.
     */
    private int textColor;
    private BAABgColorHelper.COLOR_TYPE colorType;
    private boolean isManual;
    private TextView noticeText;
    private TextView emailText;
    private TextView bankText;
    private int buttonBackgroundRes;
    private View manualNoticeLayout;

    /**
     * All views are looked up once in mStatusLayout, so it must contain every id used here or
     * later calls reach a null view.
     */
    public DAMCardDetailFragmentHelper(Context context, View mStatusLayout) {
        this.context = context;
        reloadText = (TextView) mStatusLayout.findViewById(R.id.tvReload);
        emailText = (TextView) mStatusLayout.findViewById(R.id.go_to_email);
        bankText = (TextView) mStatusLayout.findViewById(R.id.go_to_bank);
        noticeText = (TextView) mStatusLayout.findViewById(R.id.noticeTextView);
        manualNoticeLayout = mStatusLayout.findViewById(R.id.manualNoticeLayout);
    }

    public void setColorType(BAABgColorHelper.COLOR_TYPE bg) {
        colorType = bg;
        // textColor is cached here because setManual reuses it for the notice and button texts.
        textColor = resolveTextColor();
        reloadText.setTextColor(textColor);
    }

    public void setManual(boolean isManual) {
        this.isManual = isManual;
        // Only true applies the tint and shows the notice; false records the flag and leaves the
        // views as they were.
        if (isManual) {
            // Reads colorType, so setColorType must already have run. Otherwise colorType is null,
            // which picks the red background, and textColor is still 0.
            buttonBackgroundRes = resolveButtonBackground();

            noticeText.setTextColor(textColor);
            emailText.setTextColor(textColor);
            bankText.setTextColor(textColor);

            emailText.setBackgroundResource(buttonBackgroundRes);
            bankText.setBackgroundResource(buttonBackgroundRes);

            showManualEmpty();
        }
    }

    private  int resolveTextColor() {
        // Each scheme maps to its own color resource; any other value, including null, falls
        // through to the red color.
        return colorType == BAABgColorHelper.COLOR_TYPE.BULE ? context.getResources().getColor(R.color.card_detail_blue) :
                colorType == BAABgColorHelper.COLOR_TYPE.GREEN ? context.getResources().getColor(R.color.card_detail_green) :
                        colorType == BAABgColorHelper.COLOR_TYPE.YELLOW ? context.getResources().getColor(R.color.card_detail_yellow) :
                                context.getResources().getColor(R.color.card_detail_red);
    }

    private  int resolveButtonBackground() {
        // Same mapping as resolveTextColor but to button drawables, again with red as the
        // fallback.
        return colorType == BAABgColorHelper.COLOR_TYPE.BULE ? R.drawable.btn_click_blue :
                colorType == BAABgColorHelper.COLOR_TYPE.GREEN ? R.drawable.btn_click_green :
                        colorType == BAABgColorHelper.COLOR_TYPE.YELLOW ? R.drawable.btn_click_yellow : R.drawable.btn_click_red;
    }

    public void showState(CardDetailPresenter.NOW_ITEM_TYPE type) {
        // type must not be null, because switching on a null enum throws NullPointerException.
        // Values without a case leave the views unchanged.
        switch (type) {
            case MANUAL:
                showManualEmpty();
                break;
            case FAIL:
                showTimeoutReload();
                break;

            case LOADING:
                showRefreshing();
                break;
            case GROUP_EMPTY:
                showNoResult();
                break;
        }
    }

    private void showNoResult() {
        // Unlike the loading and timeout states, this state does not hide manualNoticeLayout.
        reloadText.setVisibility(View.VISIBLE);
        reloadText.setText(R.string.cd_no_result);

        // When colorType is null no branch matches, and the icon from the previous state stays.
        if (this.colorType == BAABgColorHelper.COLOR_TYPE.BULE) {
            reloadText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.list_noresult_blue, 0, 0);
        } else if (this.colorType == BAABgColorHelper.COLOR_TYPE.GREEN) {
            reloadText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.list_noresult_green, 0, 0);
        } else if (this.colorType == BAABgColorHelper.COLOR_TYPE.YELLOW) {
            reloadText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.list_noresult_yellow, 0, 0);
        } else if (this.colorType == BAABgColorHelper.COLOR_TYPE.RED) {
            reloadText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.list_noresult, 0, 0);
        }
    }

    private void showRefreshing() {
        // Hides the manual notice so the loading text takes its place; showManualEmpty brings the
        // notice back.
        manualNoticeLayout.setVisibility(View.GONE);
        reloadText.setText(R.string.cd_is_refreshing_bill_list);
        reloadText.setVisibility(View.VISIBLE);

        if (this.colorType == BAABgColorHelper.COLOR_TYPE.BULE) {
            reloadText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.loading_blue, 0, 0);
            // Index 1 of getCompoundDrawables is the top drawable just set, and the cast requires
            // each loading drawable to be an AnimationDrawable.
            AnimationDrawable mAnimationMoney = (AnimationDrawable) reloadText.getCompoundDrawables()[1];
            // start is posted to the view's message queue, so it runs in a later pass of the main
            // loop rather than during this call.
            reloadText.post(new Runnable() {
                @Override
                public void run() {
                    mAnimationMoney.start();
                }
            });
        } else if (this.colorType == BAABgColorHelper.COLOR_TYPE.GREEN) {
            reloadText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.loading_green, 0, 0);
            AnimationDrawable mAnimationMoney = (AnimationDrawable) reloadText.getCompoundDrawables()[1];
            reloadText.post(new Runnable() {
                @Override
                public void run() {
                    mAnimationMoney.start();
                }
            });
        }
        else if (this.colorType == BAABgColorHelper.COLOR_TYPE.YELLOW) {
            reloadText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.loading_yellow, 0, 0);
            AnimationDrawable mAnimationMoney = (AnimationDrawable) reloadText.getCompoundDrawables()[1];
            reloadText.post(new Runnable() {
                @Override
                public void run() {
                    mAnimationMoney.start();
                }
            });
        } else if (this.colorType == BAABgColorHelper.COLOR_TYPE.RED) {
            reloadText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.loading_red, 0, 0);
            AnimationDrawable mAnimationMoney = (AnimationDrawable) reloadText.getCompoundDrawables()[1];
            reloadText.post(new Runnable() {
                @Override
                public void run() {
                    mAnimationMoney.start();
                }
            });
        }
    }

    private void showTimeoutReload() {
        // Same swap as in showRefreshing: the notice is hidden and the reload text is shown with a
        // refresh icon in the scheme's color.
        manualNoticeLayout.setVisibility(View.GONE);
        reloadText.setVisibility(View.VISIBLE);
        reloadText.setText(R.string.cd_timeout_reload);

        if (this.colorType == BAABgColorHelper.COLOR_TYPE.BULE) {
            reloadText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.list_refresh_blue, 0, 0);
        } else if (this.colorType == BAABgColorHelper.COLOR_TYPE.GREEN) {
            reloadText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.list_refresh_green, 0, 0);
        } else if (this.colorType == BAABgColorHelper.COLOR_TYPE.YELLOW) {
            reloadText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.list_refresh_yellow, 0, 0);
        } else if (this.colorType == BAABgColorHelper.COLOR_TYPE.RED) {
            reloadText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.list_refresh_red, 0, 0);
        }
    }

    /**
     * Acts only for manual cards. The first call sets the text and icon. Later calls only hide the
     * reload text and make the layout visible again, because the loading and timeout states swap
     * them. manualEmptyShown is
     * never cleared, so a later color change does not recolor this icon.
     */
    private void showManualEmpty() {
        if (isManual) {
            if (manualEmptyShown) {
                reloadText.setVisibility(View.GONE);
                manualNoticeLayout.setVisibility(View.VISIBLE);
            } else {
                manualEmptyShown = true;
                reloadText.setVisibility(View.GONE);
                manualNoticeLayout.setVisibility(View.VISIBLE);
                noticeText.setText(R.string.dam_manual_detail_empty);

                if (this.colorType == BAABgColorHelper.COLOR_TYPE.BULE) {
                    noticeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.list_noresult_blue, 0, 0);
                } else if (this.colorType == BAABgColorHelper.COLOR_TYPE.GREEN) {
                    noticeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.list_noresult_green, 0, 0);
                } else if (this.colorType == BAABgColorHelper.COLOR_TYPE.YELLOW) {
                    noticeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.list_noresult_yellow, 0, 0);
                } else if (this.colorType == BAABgColorHelper.COLOR_TYPE.RED) {
                    noticeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.list_noresult, 0, 0);
                }
            }
        }
    }

    // True when no ribbon time is stored yet or the stored time is older than the creation time.
    public boolean shouldShowRibbon(Context context, long id, String isFullInfo, long strCreateTime) {
        // Starts true, so a stored time that is missing or cannot be parsed makes the code inside
        // the try throw and the result stay true.
        boolean z = true;
        // An empty isFullInfo means no ribbon, whatever time is stored.
        if (TextUtils.isEmpty(isFullInfo)) {
            z = false;
        } else {
            try {
                // The key joins a fixed prefix with the id, so id 7 reads
                // CARD_DETAIL_HEAD_RIBBON_TIME7. A stored 0 counts as never shown.
                if (Long.parseLong(DAMJsonSerializationUtils.readJson(context, "CARD_DETAIL_HEAD_RIBBON_TIME" + id)) == 0) {
                    z = true;
                } else {
                    long lastTime = Long.parseLong(DAMJsonSerializationUtils.readJson(context, "CARD_DETAIL_HEAD_RIBBON_TIME" + id));
                    long createTime = strCreateTime;
                    // With a stored 1000 and strCreateTime 2000 the result is true; a stored 3000
                    // gives false, and equal times also give false.
                    z = lastTime < createTime;
                }
            } catch (Exception e) {
            }
        }
        return z;
    }

    /**
     * Prefers the full number, and a full number of exactly 4 characters is shown after three
     * masked groups. With no full number, the short cardNo is shown the same way, or a fixed
     * placeholder when that is empty too.
     */
    public String formatCardNo(CreditCard creditCard,boolean isHideFullCardNum ) {
        String s;
        if (!TextUtils.isEmpty(creditCard.getFullCardNo())) {
            if (creditCard.getFullCardNo().length() == 4) {
                s = "****　 **** 　****　 " + creditCard.getFullCardNo();
            } else {
                // Splits the number into groups and masks the middle digits when asked.
                StringBuffer str = new StringBuffer(creditCard.getFullCardNo());
                int index = 0;
                while (index < str.length()) {
                    // Two spaces go in at indexes 4, 10, 16 and 22, counted in the growing buffer,
                    // so each group of four digits follows the previous group plus its two spaces.
                    // For 1234567890123456 the result is 1234  5678  9012  3456.
                    if (index == 4 ||index == 10 ||index == 16 ||index == 22) {
                        str.insert(index, ' ');
                        str.insert(index, ' ');
                    }
                    index++;
                    // The check runs after index++, so it hits slots 6 to 9 and 12 to 15, which
                    // are the second and third digit groups. With masking, the example above
                    // becomes 1234  ****  ****  3456.
                    if(isHideFullCardNum&&(index==6||index==7||index==8||index==9||index==14||index==15||index==12||index==13 )){
                        str.setCharAt(index,'*');
                    }

                }
                s = str.toString();
            }
        } else {
            if (DAMStrUtils.isEmpty(creditCard.getCardNo())) {
                // Fixed placeholder text shown when neither number is known.
                s = "未知";
            } else {
                s = "****　 ****　 **** 　" + creditCard.getCardNo();
            }
        }
        return s;
    }
}
