/*
 * Shows a two-tab screen whose tab contents are child fragments fetched by router URL: a shelf tab
 * at index 0 and an asset tab at index 1 that needs a login. Each tab fragment is created on first
 * selection and kept in tabFragments. After that it is only hidden or shown, so its state survives
 * tab switches. Choosing the asset tab while logged out falls back to the shelf and opens the
 * login bundle, and a successful login selects the asset tab again. A local logout broadcast,
 * received from onCreate until onDestroy, sends the screen back to the shelf tab.
 */
package com.finance.wax;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalvotra.point.PointSDK;
import com.sdkfinancewax.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.lang.ref.WeakReference;

public class FinanceWaxFragment extends Fragment implements View.OnClickListener {
    private static final String LOG_TAG = FinanceWaxFragment.class.getSimpleName();
    private boolean hideBack;
    private int selectedIndex = 0;
    /**
     * Index 0 holds the shelf fragment and index 1 the asset fragment; each slot stays null until
     * its tab is first selected.
     */
    private Fragment[] tabFragments = new Fragment[2];
    private UserLogoutReceiver logoutReceiver;
    private ImageView settingButton;

    /**
     * Argument "param1" carries hideBack and "param2" the starting tab index; onCreate and
     * onViewCreated read them back.
     */
    public static FinanceWaxFragment newInstance(boolean hideBack, int index) {

        FinanceWaxFragment fragment = new FinanceWaxFragment();
        Bundle args = new Bundle();
        args.putBoolean("param1", hideBack);
        args.putInt("param2", index);
        fragment.setArguments(args);
        return fragment;
    }

    private View rootView;
    private RadioGroup tabGroup;

    public FinanceWaxFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            hideBack = getArguments().getBoolean("param1");
            selectedIndex = getArguments().getInt("param2");
        }
        logoutReceiver = new UserLogoutReceiver(this);
        // Registered here and removed in onDestroy, so the receiver is active for the fragment's
        // whole lifetime rather than only while it is visible.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(logoutReceiver, new IntentFilter("finance_asset_user_logout"));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.sdk_finance_wax_fragment, container, false);
        return rootView;
    }

    /**
     * Tab clicks switch tabs and log analytics events, the back button finishes the activity, and
     * the settings icon opens the asset settings bundle.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rbLeftTab) {
            selectTab(0);
            PointSDK.trackEvent("SdkHomeClick");
            SkylineHelper.logEvent("finance_wcb_recommend_home_click");
        } else if (v.getId() == R.id.rbRightTab) {
            selectTab(1);
            SkylineHelper.logEvent("finance_wcb_myfinance_home_click");
        } else if (v.getId() == R.id.ivBack) {
            getActivity().finish();
        } else if (v.getId() == R.id.ivSetting) {
            IBundle iBundle = BundleFactory.getInstance().generateBundle("nt://sdk-finance-asset/open-settings");
            iBundle.setActivity(getActivity());
            NeutronManage.getInstance().openBundle(iBundle);
            PointSDK.trackEvent("client_more_tab");
            PointSDK.trackEvent("SdkPositionMoreClick");
            SkylineHelper.logEvent("finance_wcb_myfinance_more_click");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.rl_title);
        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        tabGroup = (RadioGroup) view.findViewById(R.id.rgTitleTab);
        RadioButton rbLeft = (RadioButton) view.findViewById(R.id.rbLeftTab);
        RadioButton rbRight = (RadioButton) view.findViewById(R.id.rbRightTab);
        settingButton = (ImageView) view.findViewById(R.id.ivSetting);
        ivBack.setOnClickListener(this);
        rbLeft.setOnClickListener(this);
        rbRight.setOnClickListener(this);
        settingButton.setOnClickListener(this);

        ivBack.setVisibility(this.hideBack ? View.GONE : View.VISIBLE);
        // Reading the index again here means a recreated view starts on the tab given at creation,
        // not the last one the user chose.
        if (getArguments() != null) {
            selectedIndex = getArguments().getInt("param2");
        }

        selectTab(selectedIndex);
    }


    /**
     * Relies on settingButton and tabGroup bound in onViewCreated. Each branch hides every
     * existing tab fragment, then adds the chosen one on first use or shows it after that; the
     * settings icon is visible only on the asset tab. Trace: while logged out, selectTab(1) runs
     * selectTab(0) and opens the login. On success the callback calls selectTab(1) again, which
     * now takes the logged-in path.
     */
    private void selectTab(int index) {
        if (index == 0) {
            settingButton.setVisibility(View.GONE);
            if (tabFragments[0] == null) {
                hideAllTabFragments();
                tabFragments[0] = NeutronManage.getInstance().fragmentForUrl("nt://sdk-finance-shelf/get-shelf");
                addTabFragment(tabFragments[0]);
            } else {
                hideAllTabFragments();
                showTabFragment(tabFragments[0]);
            }
            // Checking the radio button keeps the tab bar in step when the switch comes from code,
            // such as the logout broadcast or the login fallback.
            tabGroup.check(R.id.rbLeftTab);
        } else {
            if (SDKManager.getInstance().getExtractor().isLoggedIn()) {
                settingButton.setVisibility(View.VISIBLE);
                if (tabFragments[1] == null) {
                    hideAllTabFragments();
                    tabFragments[1] = NeutronManage.getInstance().fragmentForUrl("nt://sdk-finance-asset/get-asset");
                    addTabFragment(tabFragments[1]);
                } else {
                    hideAllTabFragments();
                    showTabFragment(tabFragments[1]);
                }
                tabGroup.check(R.id.rbRightTab);

            } else {
                // the asset tab needs a login; stay on the shelf until it succeeds
                selectTab(0);

                IBundle iBundle = BundleFactory.getInstance().generateBundle("nt://sdk-user/login");
                iBundle.setActivity(getActivity());
                iBundle.setCallBack(new INeutronCallBack() {
                    @Override
                    public void onDone(Object o) {
                        if (UCenterHelper.isLoginSuccess(o)) {
                            selectTab(1);
                        }
                    }

                    @Override
                    public void onError(Error error) {
                        Log.e(LOG_TAG, "onError: " + error.getMessage());
                    }
                });
                NeutronManage.getInstance().openBundle(iBundle);
            }
        }
    }

    /**
     * Each helper commits its own transaction with commitAllowingStateLoss, so a switch triggered
     * after state is saved, such as from a login callback, still goes through instead of throwing.
     */
    private void addTabFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showTabFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Null slots are skipped, so before any tab exists this commits an empty transaction.
     */
    private void hideAllTabFragments() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        int size = tabFragments.length;

        for (int i = 0; i < size; i++) {
            if (tabFragments[i] == null) {
                continue;
            }
            fragmentTransaction.hide(tabFragments[i]);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Holds the fragment weakly so the registered receiver does not keep a destroyed fragment
     * reachable; if the reference has been cleared, a broadcast does nothing.
     */
    static class UserLogoutReceiver extends BroadcastReceiver {
        private WeakReference<FinanceWaxFragment> fragmentRef;

        public UserLogoutReceiver(FinanceWaxFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores any intent other than the logout action.
            if (intent == null || !"finance_asset_user_logout".equals(intent.getAction())) {
                return;
            }
            if (fragmentRef.get() != null) {
                fragmentRef.get().selectTab(0);
            }
        }
    }
}
