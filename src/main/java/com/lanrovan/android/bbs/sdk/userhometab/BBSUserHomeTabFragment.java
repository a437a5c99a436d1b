package com.lanrovan.android.bbs.sdk.userhometab;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.base.BBSBaseFragment;
import com.lanrovan.android.bbs.sdk.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSUserHomePageData;
import com.lanrovan.android.bbs.sdk.utils.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.sdk.utils.BBSUnitUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSUrlUtils;

/**
 * The signed-in user's home tab: the user's avatar, name and counts from the server, and the
 * entries to the user's community pages.
 */
public class BBSUserHomeTabFragment extends BBSBaseFragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bbs_user_home_tab_fragment, container, false);
        Activity activity = getActivity();
        rootView.findViewById(R.id.user_info_layout).setOnClickListener(v -> BBSNeutronLaunchUtils.openPersonalProfile(activity));
        rootView.findViewById(R.id.follow_layout).setOnClickListener(v -> BBSNeutronLaunchUtils.openFollow(activity));
        rootView.findViewById(R.id.fans_layout).setOnClickListener(v -> BBSNeutronLaunchUtils.openFans(activity));
        rootView.findViewById(R.id.group_layout).setOnClickListener(v -> BBSNeutronLaunchUtils.openMyGroup(activity));
        rootView.findViewById(R.id.my_post).setOnClickListener(v -> BBSNeutronLaunchUtils.openMyPost(activity));
        rootView.findViewById(R.id.my_question_answer).setOnClickListener(v -> BBSNeutronLaunchUtils.openMyQuestionAnswer(activity));
        rootView.findViewById(R.id.my_collection).setOnClickListener(v -> BBSNeutronLaunchUtils.openMyCollection(activity));
        rootView.findViewById(R.id.my_message).setOnClickListener(v -> BBSNeutronLaunchUtils.openMessagePage(activity));
        rootView.findViewById(R.id.my_suggestion).setOnClickListener(v -> BBSNeutronLaunchUtils.openMySuggestion(activity));
        rootView.findViewById(R.id.my_settings).setOnClickListener(v -> BBSNeutronLaunchUtils.openSettings(activity));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        BBSRemoteClient.fetchUserHome().subscribe(result -> showUser(result.result), e -> BBSToastGenerator.showToast("由于网络原因，请稍后再试"));
    }

    void showUser(BBSUserHomePageData data) {
        if (data == null || data.data == null || rootView == null) {
            return;
        }
        ((SimpleDraweeView) rootView.findViewById(R.id.user_avatar)).setImageURI(BBSUrlUtils.formatUrl(data.data.headImgUrl));
        ((TextView) rootView.findViewById(R.id.user_name)).setText(data.data.nickName);
        ((TextView) rootView.findViewById(R.id.follow_count)).setText(BBSUnitUtils.formatCount(data.data.followCount));
        ((TextView) rootView.findViewById(R.id.fans_count)).setText(BBSUnitUtils.formatCount(data.data.fansCount));
        ((TextView) rootView.findViewById(R.id.group_count)).setText(BBSUnitUtils.formatCount(data.data.tagCount));
        ((TextView) rootView.findViewById(R.id.message_count)).setText(data.data.msgCount > 0 ? BBSUnitUtils.formatCount(data.data.msgCount) : "");
    }
}
