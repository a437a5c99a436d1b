/*
 * Shows one of two child pages under a two-button title bar: the fund-shelf URL page on the left
 * and the asset page on the right, each placed in R.id.content by the child fragment manager.
 * Pages are built the first time their tab is chosen and cached in pages. Every switch hides all
 * cached pages, then adds or shows the chosen one. The right tab needs a login: when logged out,
 * the view falls back to the left tab and opens a login route whose success callback selects the
 * right tab again. A logout broadcast also returns to the left tab.
 */
package com.teldatro.wax;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalvotra.point.PointSDK;
import com.sdkfundwax.R;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronBridge;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.lang.ref.WeakReference;

public class FundWaxFragment extends Fragment implements View.OnClickListener {
    private static final String logTag = FundWaxFragment.class.getSimpleName();
    private RadioGroup tabGroup;
    private boolean hideBack;
    private int tabIndex = 0;
    /**
     * Slot 0 holds the left page and slot 1 the right; a slot stays null until its tab is first
     * selected, which tells selectTab whether to add or show.
     */
    private Fragment[] pages = new Fragment[2];
    /**
     * Kept so onDestroy unregisters the same receiver instance that onCreate registered.
     */
    private UserLogoutReceiver logoutReceiver;
    private View rootView;

    /**
     * The arguments written here are read back in onCreate and again in onViewCreated.
     */
    public static FundWaxFragment newInstance(boolean hideBack, int index) {
        FundWaxFragment fragment = new FundWaxFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_HIDE_BACK, hideBack);
        args.putInt(ARG_TAB_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_HIDE_BACK = "param1";
    private static final String ARG_TAB_INDEX = "param2";

    public FundWaxFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            hideBack = getArguments().getBoolean(ARG_HIDE_BACK);
            tabIndex = getArguments().getInt(ARG_TAB_INDEX);
        }
        // Registered here and unregistered in onDestroy, so logout broadcasts are heard from
        // creation until destruction.
        LocalBroadcastManager.getInstance(getContext()).
                registerReceiver((logoutReceiver = new UserLogoutReceiver(this)), new IntentFilter("fund_asset_user_logout"));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sdk_fund_wax_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        tabGroup = (RadioGroup) view.findViewById(R.id.rgTitleTab);
        RadioButton rbLeft = (RadioButton) view.findViewById(R.id.rbLeftTab);
        RadioButton rbRight = (RadioButton) view.findViewById(R.id.rbRightTab);
        ivBack.setOnClickListener(this);
        rbLeft.setOnClickListener(this);
        rbRight.setOnClickListener(this);
        ivBack.setVisibility(hideBack ? View.GONE : View.VISIBLE);

        // selectTab never writes tabIndex, so re-reading the argument makes each new view start on
        // the tab it was created with, not the one last chosen.
        if (getArguments() != null)
            tabIndex = getArguments().getInt(ARG_TAB_INDEX);
        selectTab(tabIndex);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rbLeftTab) {
            selectTab(0);
        } else if (id == R.id.rbRightTab) {
            selectTab(1);
        } else if (id == R.id.ivBack) {
            // Back closes the whole hosting activity rather than popping a fragment.
            getActivity().finish();
        }
    }

    /**
     * 切换 tab
     *
     * @param index 0 为左侧 tab，其余为右侧 tab（未登录时先跳转登录）
     */
    private void selectTab(int index) {
        if (index == 0) {
            PointSDK.trackEvent("SdkFundShelfEnter");
            // The first visit hides every created page and adds the new one. Later visits hide
            // every created page and then show the cached one.
            if (pages[0] == null) {
                hideAllPages();
                pages[0] = NeutronBridge.createFragment("nt://sdk-fund-wax/fund-shelf?lanrovanClientNav=0",
                        null, getActivity(), null);
                addPage(pages[0]);
            } else {
                hideAllPages();
                showPage(pages[0]);
            }
            tabGroup.check(R.id.rbLeftTab);
        } else {
            // Login state is checked again on each right-tab selection, so a later login or logout
            // is picked up.
            if (SDKManager.getInstance().getExtractor().isLoggedIn()) {
                PointSDK.trackEvent("SdkFundAssetEnter");
                if (pages[1] == null) {
                    hideAllPages();
                    pages[1] = NeutronManage.getInstance().fragmentForUrl("nt://sdk-finance-asset/get-asset");
                    addPage(pages[1]);
                } else {
                    hideAllPages();
                    showPage(pages[1]);
                }
                tabGroup.check(R.id.rbRightTab);
            } else {
                // Clicking the right button has already checked it; falling back to tab 0
                // re-checks the left button and shows the left page before the login route opens.
                selectTab(0);
                IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-user/login");
                bundle.setActivity(getActivity());
                bundle.setCallBack(new INeutronCallBack() {
                    @Override
                    public void onDone(Object object) {
                        // A successful login re-enters selectTab(1), which now passes the login
                        // check and adds or shows the right page.
                        if (UCenterHelper.isLoginSuccess(object)) {
                            selectTab(1);
                        }
                    }

                    @Override
                    public void onError(Error error) {
                        // On error the left tab simply stays selected.
                        Log.error(logTag, "onError: " + error.getMessage());
                    }
                });
                NeutronManage.getInstance().openBundle(bundle);
            }
        }
    }

    private void addPage(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.content, fragment);
        // commitAllowingStateLoss lets the change run even after the activity has saved its state,
        // for example when a login callback arrives, at the cost that the change may not survive a
        // state restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showPage(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Hides every cached page in one transaction, committed before the caller's separate add or
     * show; nulls are skipped so this works before both pages exist.
     */
    private void hideAllPages() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null)
                fragmentTransaction.hide(pages[i]);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Static and holding only a weak reference, so the registered receiver does not keep the
     * fragment reachable; once the fragment is collected, broadcasts are ignored.
     */
    static class UserLogoutReceiver extends BroadcastReceiver {
        private WeakReference<FundWaxFragment> fragment;

        public UserLogoutReceiver(FundWaxFragment fundWaxFragment) {
            this.fragment = new WeakReference<FundWaxFragment>(fundWaxFragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "fund_asset_user_logout".equals(intent.getAction())
                    && fragment.get() != null) {
                fragment.get().selectTab(0);
            }
        }
    }
}
