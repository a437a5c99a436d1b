package com.lanrovan.android.bbs.sdk.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.base.BBSBaseFragment;
import com.lanrovan.android.bbs.sdk.hometab.BBSHomeTabFragment;
import com.lanrovan.android.bbs.sdk.tipstab.BBSTipsTabFragment;
import com.lanrovan.android.bbs.sdk.userhometab.BBSUserHomeTabFragment;
import com.lanrovan.android.bbs.sdk.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSNeutronLaunchUtils;

/**
 * The whole community in one page: the home, Q&A and user home tabs under a tab bar. The user home
 * tab asks a signed-out user to log in first.
 */
public class BBSMainFragment extends BBSBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bbs_main_fragment, container, false);
        rootView.findViewById(R.id.main_tab_home).setOnClickListener(v -> show(BBSHomeTabFragment.newInstance()));
        rootView.findViewById(R.id.main_tab_tips).setOnClickListener(v -> show(BBSTipsTabFragment.newInstance(false)));
        rootView.findViewById(R.id.main_tab_user).setOnClickListener(v -> onUserTabClick());
        if (savedInstanceState == null) {
            show(BBSHomeTabFragment.newInstance());
        }
        return rootView;
    }

    private void onUserTabClick() {
        if (BBSLoginStateUtils.isLoggedIn()) {
            show(new BBSUserHomeTabFragment());
        } else {
            BBSNeutronLaunchUtils.openLoginDefault(getActivity(), null);
        }
    }

    private void show(Fragment fragment) {
        getChildFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commitAllowingStateLoss();
    }
}
