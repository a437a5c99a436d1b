/*
 * Sets up the tips-tab row of shortcut buttons. Each button click logs a PointSDK event and opens
 * a screen. The new-question button has a "new" badge added in code. A click on that button while
 * the badge is visible stores the current day number in shared preferences under cacheKey. On the
 * next build the badge stays hidden if fewer than 2 days have passed since that stored day.
 */
package com.lanrovan.android.bbs.sdk.tipstab.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.utils.BBSDensityUtil;
import com.lanrovan.android.bbs.sdk.utils.BBSLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSUnitUtils;

public class BBSTipsTabButtonHolder extends RecyclerView.ViewHolder {


    private static final String cacheKey = BBSTipsTabButtonHolder.class.getSimpleName() + "KEY_CACHE_DAY";

    private ImageView newIcon;

    public BBSTipsTabButtonHolder(View itemView) {
        super(itemView);

        initNewBadge();

        // Click handlers are set only when the context is an Activity, because every launcher call
        // needs one. In any other context the buttons do nothing.
        if (itemView.getContext() instanceof Activity) {
            Activity activity = (Activity) itemView.getContext();
            itemView.findViewById(R.id.bbs_tips_tab_open_talk_layout)
                    .setOnClickListener(view -> openLesson(activity, view));
            itemView.findViewById(R.id.bbs_tips_tab_hot_person_layout)
                    .setOnClickListener(view -> openFavouriteMan(activity, view));
            itemView.findViewById(R.id.bbs_tips_tab_new_question_layout)
                    .setOnClickListener(view -> openNewQuestion(activity, view));
        }
    }

    static void openLesson(Activity activity, View view) {
        PointSDK.trackEvent("tips_lesson");
        BBSNeutronLaunchUtils.openLesson(activity);
    }

    static void openFavouriteMan(Activity activity, View view) {
        PointSDK.trackEvent("tips_favouriteman");
        BBSNeutronLaunchUtils.openHongrenPage(activity);
    }

    final void openNewQuestion(Activity activity, View view) {
        PointSDK.trackEvent("tips_newquestion");
        BBSLaunchUtils.openPostNew(activity);

        // The day is stored only when the badge was showing, so later clicks do not push the
        // hidden period further out.
        if (newIcon.getVisibility() == View.VISIBLE) {
            saveLastShownDay(BBSUnitUtils.getDaysSinceEpoch());
            newIcon.setVisibility(View.GONE);
        }
    }

    private void initNewBadge() {
        Context context = itemView.getContext();
        int width = BBSDensityUtil.dip2px(context, 32);
        int height = BBSDensityUtil.dip2px(context, 18);

        newIcon = new ImageView(context);
        newIcon.setImageResource(R.mipmap.bbs_new_notify_icon);
        newIcon.setLayoutParams(new ViewGroup.LayoutParams(width, height));

        RelativeLayout relativeLayout = itemView.findViewById(R.id.bbs_tips_tab_new_question_layout_layout);
        relativeLayout.addView(newIcon);
        // Position the badge over the top-right corner of the icon once sizes are known
        relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once, so the badge position is computed only on the first layout
                // pass.
                relativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                View parent = itemView.findViewById(R.id.bbs_tips_tab_new_question_layout);
                int parentWidth = parent.getWidth();
                int parentHeight = parent.getHeight();
                int badgeWidth = newIcon.getWidth();
                int badgeHeight = newIcon.getHeight();
                int iconWidth = itemView.findViewById(R.id.bbs_tips_tab_new_question_icon).getWidth();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) newIcon.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_LEFT, R.id.bbs_tips_tab_new_question_layout);
                lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.bbs_tips_tab_new_question_layout);
                // This assumes the icon is centred in its parent, so its right edge is at
                // parentWidth - (parentWidth - iconWidth)/2. Subtracting half the badge width
                // centres the badge on that edge. Example: parent 100, icon 40, badge 32 gives 100
                // - 16 - 30 = 54, so the badge spans 54 to 86 around the icon's edge at 70.
                lp.leftMargin = parentWidth - badgeWidth / 2 - (parentWidth - iconWidth) / 2;
                // The badge is bottom-aligned with the parent, so this margin puts its centre on
                // the parent's top padding line. Example: height 80, badge 18, padding 10 gives
                // 61, so the badge spans 1 to 19 around y = 10.
                lp.bottomMargin = parentHeight - badgeHeight / 2 - parent.getPaddingTop();
                newIcon.setLayoutParams(lp);
            }
        });
        // Example: a click on day 100 stores 100. The badge is hidden on day 101 (difference 1)
        // and shows again on day 102. With nothing stored, the default "0" is used as the last
        // day.
        newIcon.setVisibility(BBSUnitUtils.getDaysSinceEpoch() - getLastShownDay() < 2 ? View.GONE : View.VISIBLE);
    }

    private float getLastShownDay() {
        // The day is stored as a string and parsed back to a float. Anything stored under this key
        // that is not a number makes Float.valueOf throw.
        return Float.valueOf(BBSSharedPreferencesUtils.getString(cacheKey, "0"));
    }

    private void saveLastShownDay(float day) {
        BBSSharedPreferencesUtils.putString(cacheKey, String.valueOf(day));
    }
}
