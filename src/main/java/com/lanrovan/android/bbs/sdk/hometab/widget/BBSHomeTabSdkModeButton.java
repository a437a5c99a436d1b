package com.lanrovan.android.bbs.sdk.hometab.widget;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.utils.BBSLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSNeutronLaunchUtils;

/**
 * The button row that the home tab shows when the community runs as an SDK: Q&A, lessons,
 * messages (with the unread count) and all groups; the Q&A and lesson buttons carry a dot for
 * news.
 */
public class BBSHomeTabSdkModeButton extends RecyclerView.ViewHolder {

    private final TextView unreadCount;
    private final View tipsDot;
    private final View classDot;

    public BBSHomeTabSdkModeButton(View itemView) {
        super(itemView);
        unreadCount = (TextView) itemView.findViewById(R.id.message_count);
        tipsDot = itemView.findViewById(R.id.tips_dot);
        classDot = itemView.findViewById(R.id.class_dot);
        itemView.findViewById(R.id.button_tips).setOnClickListener(v -> BBSLaunchUtils.openTipsTab(activity()));
        itemView.findViewById(R.id.button_class).setOnClickListener(v -> BBSNeutronLaunchUtils.openLesson(activity()));
        itemView.findViewById(R.id.button_message).setOnClickListener(v -> BBSNeutronLaunchUtils.openMessagePage(activity()));
        itemView.findViewById(R.id.button_more).setOnClickListener(v -> BBSNeutronLaunchUtils.openTotalGroup(activity()));
    }

    public static int getLayoutId() {
        return R.layout.bbs_home_tab_sdk_mode_button;
    }

    private Activity activity() {
        return (Activity) itemView.getContext();
    }

    public void setUnreadCount(int count) {
        unreadCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unreadCount.setText(String.valueOf(count));
    }

    public void setTipsVisible(boolean visible) {
        tipsDot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setClassVisible(boolean visible) {
        classDot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
