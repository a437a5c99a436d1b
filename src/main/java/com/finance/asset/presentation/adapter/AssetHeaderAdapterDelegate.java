/*
 * Binds the header row of the holdings list: the totals, yesterday's earnings, the visibility
 * toggles and, when user info is enabled, the avatar, name and member level. One of three layouts
 * is inflated depending on the layout flags in Constants, and the view holder looks up the user
 * views only for the 125 and 41 layouts. The holder also exposes scroll-driven fading, background
 * scaling and a fade-in, which callers drive from outside. The first bind whose main figure is
 * made only of digits and dots counts that figure up from zero over two seconds, and hide and info
 * taps go to the listener passed to the constructor.
 */
package com.finance.asset.presentation.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.view.ViewPropertyAnimatorCompatSet;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.asset.Constants;
import com.finance.asset.presentation.TransactionRecordActivity;
import com.finance.asset.presentation.viewmodel.AssetHeaderVM;
import com.finance.asset.presentation.viewmodel.UserLevelVM;
import com.finance.asset.presentation.widget.TipDialog;
import com.finance.asset.utils.ViewUtils;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.lanrovan.android.neutronbridge.NeutronBridge;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.util.StrongUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 资产的头部信息
 */
public class AssetHeaderAdapterDelegate extends BaseItemAdapterDelegate<AssetHeaderVM, AssetHeaderAdapterDelegate.VH> {

    /**
     * Holds the header views. The user fields stay null unless the 125 or 41 layout is active, so
     * code that touches them must either null-check or run only under those layouts.
     */
    static public class VH extends BaseItemAdapterDelegate.VH {
        private View assetsLabelArea;
        private View divider;
        private View bottomArea;
        private View userArea;
        private View userLevelArea;
        private ImageView headerBg;
        private ImageView assetsInfo;
        private ImageView hideAccount;
        private ImageView avatar;
        private TextView transactionRecord;
        private TextView nameView;
        private TextView userLevelView;

        public VH(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.headViewDivider);
            bottomArea = itemView.findViewById(R.id.llBottomArea);
            assetsLabelArea = itemView.findViewById(R.id.llAssetsLabelArea);
            headerBg = (ImageView) itemView.findViewById(R.id.ivHeaderBg);
            assetsInfo = (ImageView) itemView.findViewById(R.id.ivAssetsInfo);
            hideAccount = (ImageView) itemView.findViewById(R.id.ivHideAccount);
            transactionRecord = (TextView) itemView.findViewById(R.id.tvTransactionRecord);

            if (Constants.isLayout125() || Constants.isLayout41()) {
                avatar = (ImageView) itemView.findViewById(R.id.ivUserAvatar);
                nameView = (TextView) itemView.findViewById(R.id.tvName);
                userArea = itemView.findViewById(R.id.llUser);
                userLevelArea = itemView.findViewById(R.id.llUserLevel);
                userLevelView = (TextView) itemView.findViewById(R.id.tvUserLevel);
            }
        }

        /**
         * Requires the 125 or 41 layout: userLevelView and userLevelArea are used without
         * null checks.
         */
        public void bindUserLevel(final Activity activity, UserLevelVM userLevelVM) {
            userLevelView.setCompoundDrawablesWithIntrinsicBounds(userLevelVM.levelIcon, 0, 0, 0);
            userLevelView.setText(userLevelVM.showLevel);

            userLevelArea.setVisibility(View.VISIBLE);

            // the level tip is shown once, until the cached app version changes
            if (activity != null && !activity.isFinishing() && !Constants.levelTipShown.get() && "0".equals(CacheManager.getString("app_version", "0"))) {
                // Posting defers the measurement until after layout, so getGlobalVisibleRect
                // returns the user area's on-screen bounds, which anchor the tip dialog.
                userLevelArea.post(new Runnable() {
                    @Override
                    public void run() {
                        Rect tipRect = new Rect();
                        userArea.getGlobalVisibleRect(tipRect);
                        TipDialog tipDialog = new TipDialog(activity, new RectF(tipRect));
                        tipDialog.show();
                        Constants.levelTipShown.set(true);
                    }
                });
                // The version is stored right away, before the posted tip runs, so later binds
                // fail the "0" check even if the dialog never appears.
                CacheManager.putString("app_version", SDKManager.getInstance().getAppVersion());
            }
        }

        /**
         * Falls back to the bundled avatar when no URL is given. It does nothing in layouts that
         * have no avatar view.
         */
        public void loadAvatar(Activity activity, String url) {
            if (avatar != null) {
                if (TextUtils.isEmpty(url)) {
                    avatar.setImageResource(R.drawable.sdk_finance_asset_avatar);
                } else {
                    ImageUtil.loadImage(activity, url, avatar);
                }
            }
        }

        /**
         * Shows "--" for an empty name. It does nothing in layouts that have no name view.
         */
        public void setUserName(String name) {
            if (nameView != null) {
                if (TextUtils.isEmpty(name)) {
                    nameView.setText("--");
                } else {
                    nameView.setText(name);
                }
            }
        }

        /**
         * The percentage is the row's bottom edge as a share of its height, for example bottom 80
         * and height 100 give 0.8. A negative bottom gives -1, which clamps every alpha to 0.
         */
        public void updateFade() {
            int bottom = itemView.getBottom();
            float percentage = bottom < 0 ? -1f : 1.f * bottom / itemView.getHeight();

            setAlphaIfPresent(assetsLabelArea, computeAlpha(percentage, 4.1f));
            setAlphaIfPresent(text1, computeAlpha(percentage, 3.3f));
            setAlphaIfPresent(text3, computeAlpha(percentage, 2.5f));
            setAlphaIfPresent(bottomArea, computeAlpha(percentage, 1.2f));
        }

        private void setAlphaIfPresent(View view, float alpha) {
            if (view != null) {
                view.setAlpha(alpha);
            }
        }

        /**
         * Alpha is 1 minus the scrolled-off share times speed, clamped to the range 0 to 1, so a
         * higher speed fades sooner. At percentage 0.8, speed 4.1 gives 1 - 0.2 × 4.1 = 0.18 and
         * speed 1.2 gives 0.76. The label area is fully transparent once about 24% (1/4.1) of the
         * row has scrolled off.
         */
        private float computeAlpha(float percentage, float speed) {
            float invertedPercentage = 1f - percentage;
            float value = 1f - invertedPercentage * speed;
            value = Math.min(1f, value);
            value = Math.max(0f, value);

            return value;
        }

        /**
         * Scales the background by (offset + height) / height, using the height from the layout
         * params. For example, height 200 and offset 50 give 1.25; offset 0 gives 1, and a
         * negative offset shrinks the background.
         */
        public void scaleHeaderBg(int offset) {
            int height = headerBg.getLayoutParams().height;
            float scale = 1f * (offset + height) / height;
            headerBg.setScaleX(scale);
            headerBg.setScaleY(scale);
        }

        /**
         * Animates the same four parts that updateFade dims toward alpha 1, all in one set with
         * 400 as the duration argument.
         */
        public void animateIn() {
            ViewPropertyAnimatorCompatSet set = new ViewPropertyAnimatorCompatSet();
            set.play(ViewUtils.animateAlpha(assetsLabelArea, 1.f, 400));
            set.play(ViewUtils.animateAlpha(text1, 1f, 400));
            set.play(ViewUtils.animateAlpha(text3, 1f, 400));
            set.play(ViewUtils.animateAlpha(bottomArea, 1f, 400));
            set.start();
        }
    }

    /**
     * Receives the hide-account and assets-info taps.
     */
    private AssetHeaderOnClickListener clickListener;
    /**
     * Kept per delegate instance. It is cleared after the first animated bind, so later rebinds
     * show the figure without counting.
     */
    private boolean shouldAnimate = true;
    /**
     * The running count-up, kept so that a new one can cancel it first.
     */
    private ValueAnimator animator;

    public AssetHeaderAdapterDelegate(Activity activity, AssetHeaderOnClickListener assetHeaderOnClickListener) {
        super(activity);

        clickListener = assetHeaderOnClickListener;
    }

    @Override
    public int getViewType() {
        return 501;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        int layoutId = R.layout.sdk_finance_asset_item_asset_header;

        // Layout 125 takes precedence if both flags are set.
        if (Constants.isLayout125()) {
            layoutId = R.layout.sdk_finance_asset_item_asset_header_125;
        } else if (Constants.isLayout41()) {
            layoutId = R.layout.sdk_finance_asset_item_asset_header_41;
        }

        return new VH(layoutInflater.inflate(layoutId, parent, false));
    }

    @Override
    public void bindViewHolder(final VH holder, final AssetHeaderVM item, List<Object> payloads) {
        super.bindViewHolder(holder, item, payloads);

        // The user data comes from static fields on AssetHeaderVM, not from the bound item:
        // headerTitle is passed as the avatar URL and headerSubtitle as the name. An empty value
        // skips the call and leaves whatever the view already shows.
        if (Constants.userInfoEnabled) {
            if (!TextUtils.isEmpty(AssetHeaderVM.headerTitle)) {
                holder.loadAvatar(activity, AssetHeaderVM.headerTitle);
            }

            if (!TextUtils.isEmpty(AssetHeaderVM.headerSubtitle)) {
                holder.setUserName(AssetHeaderVM.headerSubtitle);
            }

            if (AssetHeaderVM.userLevel != null) {
                holder.bindUserLevel(activity, AssetHeaderVM.userLevel);
            }

            // userArea is looked up only for the 125 and 41 layouts, so this branch expects one of
            // them to be active whenever user info is enabled.
            holder.userArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NeutronBridge.open("nt://sdk-finance-asset/member-info?lanrovanClientNav=1",
                            null, activity, null);
                    PointSDK.trackEvent("PositionMemberClick");
                    SkylineHelper.logEvent("finance_wcb_myassets_member_click");
                }
            });
        }

        // yesterday
        setViewVisibility(holder.tag2, item.yesterdayVisibility);
        setViewVisibility(holder.text2, item.totalVisibility);
        setViewVisibility(holder.divider, item.combinedVisibility);

        // gravity
        setTextGravity(holder.tag2, item.titleGravity);
        setTextGravity(holder.text2, item.valueGravity);

        holder.hideAccount.setImageResource(item.getEyeIcon());
        setViewVisibility(holder.text3, item.getTextVisibilityFlag());

        // The count-up runs once per delegate and only for text made of digits and dots. Text with
        // commas or any other character is shown as it is.
        if (shouldAnimate && isNumeric(item.getDisplayText1())) {
            animateNumber(holder.text1, item.getDisplayText1());
            shouldAnimate = false;
        }

        holder.transactionRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, TransactionRecordActivity.class));

                PointSDK.trackEvent("PositionTransactionRecordClick");
                PointSDK.trackEvent("SdkPositionTransactionRecordClick");
                SkylineHelper.logEvent("finance_wcb_myassets_transrecord_click");
            }
        });

        // The three tracking events fire on every tap, even when there is no URL to open. The
        // item's own event is sent only together with a URL.
        holder.tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String redirectTo = item.getUrl();
                if (!TextUtils.isEmpty(redirectTo)) {
                    WebViewSDK.open(activity, redirectTo);
                    PointSDK.trackEventWithParam(item.getEventId(), item.getEventParam());
                }
                PointSDK.trackEvent("PositionEarningsYesterdayClick");
                PointSDK.trackEvent("SdkPositionEarningsYesterdayClick");
                SkylineHelper.logEvent("finance_wcb_myassets_yesterdayearning_click");
            }
        });

        // Follows the same flow as the yesterday tap, but logs the accumulated-income events.
        holder.text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String redirectTo = item.getUrl();
                if (!TextUtils.isEmpty(redirectTo)) {
                    WebViewSDK.open(activity, redirectTo);
                    PointSDK.trackEventWithParam(item.getEventId(), item.getEventParam());
                }
                PointSDK.trackEvent("PositionAccumulatedIncomeClick");
                PointSDK.trackEvent("SdkPositionAccumulateIncomeClick");
                SkylineHelper.logEvent("finance_wcb_myassets_income_click");
            }
        });

        // What hide and info actually do is decided by the listener passed to the constructor.
        holder.hideAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onHideAccountClick();
            }
        });

        holder.assetsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onAssetsInfoClick();
            }
        });
    }

    /**
     * Left empty, so the header has no open action of its own. Its taps are handled by the
     * listeners set in bindViewHolder.
     */
    @Override
    protected void openItem(AssetHeaderVM baseItemVM) {
        // do nothing
    }

    public interface AssetHeaderOnClickListener {

        void onHideAccountClick();

        void onAssetsInfoClick();
    }

    /**
     * Accepts only digits and dots: "1234.56" passes, while "-5" and "1,234.56" do not. The
     * pattern also accepts "1.2.3". Empty text is rejected before matching, since the pattern
     * alone would accept it.
     */
    private boolean isNumeric(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        Pattern pattern = Pattern.compile("[0-9.]*");
        Matcher isNum = pattern.matcher(text);

        return isNum.matches();
    }

    /**
     * Counts the text view up from 0.00 to the parsed value over 2000 ms, formatting each frame
     * with two decimals; for "1234.5", the halfway frame shows "617.25". On end or cancel the
     * original text is written back, so the final display matches the source string exactly, for
     * example "1234.5" rather than "1234.50".
     */
    private void animateNumber(final TextView textView, final CharSequence text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            cancelAnimator();

            final double totalAssets = StrongUtils.toDoubleOr(String.valueOf(text), 0.0);

            final DecimalFormat decimalFormat = new DecimalFormat("0.00");
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float percent = StrongUtils.toFloatOr(animation.getAnimatedValue().toString(), 1f);
                    textView.setText(decimalFormat.format(percent * totalAssets));
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    textView.setText(text);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    textView.setText(text);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.setDuration(2000);
            animator.start();
        }
    }

    /**
     * Listeners are removed before cancel, so the old animation's cancel callback does not write
     * its text over the new one.
     */
    private void cancelAnimator() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
