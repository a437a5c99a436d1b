/*
 * A two-tab screen. The left tab holds the finance shelf and the right tab the fund shelf; each is
 * a child fragment resolved through NeutronManage the first time its tab is chosen, and later only
 * hidden or shown. The first tab is picked from the "index" argument read in onCreateView, and tab
 * selection starts in loadData, so the radio buttons bound in onViewCreated must exist by then.
 * The back icon is visible only when the isFromActivity argument is true. onDestroyView removes
 * all child fragments and resets this state.
 */
package com.lanrovan.android;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.providentfundfinancial.R;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.utils.ActivityUtils;
import com.lanrovan.lib.common.assist.Log;

import java.util.List;

public class FinanceFragment extends LazyFragment implements View.OnClickListener {

    private static final String TAG = FinanceFragment.class.getName();

    /**
     * Tab to open first: 1 means the right tab and any other value the left.
     */
    private int tabIndex;
    private boolean fromActivity;

    private RadioButton leftTabButton;
    private RadioButton rightTabButton;
    private ImageView backIcon;

    /**
     * -1 means no tab has been shown yet. selectTab compares against this value to skip the
     * fragment work when the chosen tab is already current, and onDestroyView resets it.
     */
    private int selectedTabId = -1;

    private Fragment leftFragment;
    private Fragment rightFragment;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        readArguments();
        return inflater.inflate(R.layout.ssk_finance_sdk_fragment, container, false);
    }

    @Override public void onViewCreated(View rootView, Bundle savedInstanceState) {
        leftTabButton = (RadioButton) rootView.findViewById(R.id.rbLeftTab);
        leftTabButton.setOnClickListener(this);

        rightTabButton = (RadioButton) rootView.findViewById(R.id.rbRightTab);
        rightTabButton.setOnClickListener(this);

        rootView.findViewById(R.id.tvAssets).setOnClickListener(this);
        backIcon = (ImageView) rootView.findViewById(R.id.ivBack);
        backIcon.setVisibility(fromActivity ? View.VISIBLE : View.GONE);
        backIcon.setOnClickListener(this);

    }

    /**
     * The left tab is always selected first, then the requested one. Example: with tabIndex 1, the
     * left fragment is created and added, then the right fragment is created, the left one hidden
     * and the right one added, so both exist. With tabIndex 0 the second call only sets the
     * buttons, because the tab is already current.
     */
    private void selectInitialTab() {
        int tabId = R.id.rbLeftTab;
        if (tabIndex == 1) {
            tabId = R.id.rbRightTab;
        }
        selectTab(R.id.rbLeftTab);
        selectTab(tabId);
    }


    @Override
    public void onResume () {
        super.onResume();
        Log.d(TAG, "onResume");

    }

    @Override public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");

    }

    /**
     * Initial tab selection is tied to loadData, so the child fragments are created when the base
     * class calls it and not when the view is created.
     */
    @Override protected void loadData() {
        super.loadData();
        selectInitialTab();
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged");
        try {
            List<Fragment> childFragments = getChildFragmentManager().getFragments();
            if (childFragments != null && childFragments.size() > 0) {
                for (Fragment child : childFragments) {
                    if (child != null) {
                        // Every non-null child receives the value this fragment was given; a
                        // child hidden by a tab switch stays hidden.
                        child.onHiddenChanged(hidden || child.isHidden());
                    }
                }
            }
        } catch (Exception e) {
            //fragment获取异常
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromActivity = bundle.getBoolean("isFromActivity");
            // Without arguments, fromActivity stays false and tabIndex stays 0, so the back icon
            // is hidden and the left tab opens.
            tabIndex = bundle.getInt("index", 0);
        }
    }

    /**
     * The radio check states are set on every call, but the fragment swap runs only when id
     * differs from the current tab. Any id other than rbLeftTab counts as the right tab.
     */
    private void selectTab(int id) {
        boolean isLeft = id == R.id.rbLeftTab;
        leftTabButton.setChecked(isLeft);
        rightTabButton.setChecked(!isLeft);
        if (id != selectedTabId) {
            selectedTabId = id;
            showTab(id);
            if (id == R.id.rbRightTab) {
            }
        }
    }

    public void showTab(int tabId) {
        if (tabId == R.id.rbLeftTab) { // 理财货架
            // On first display the other tab is hidden and this fragment is added. Later switches
            // hide the other tab and show this one.
            if (leftFragment == null) {
                leftFragment = createFragment("nt://sdk-finance-shelf/get-shelf");
                hideFragment(rightFragment);
                addFragment(leftFragment);
            } else {
                hideFragment(rightFragment);
                showFragment(leftFragment);
            }
        } else { // 理财金
            if (rightFragment == null) {
                rightFragment = createFragment("nt://sdk-fund-wax/fund-shelf?lanrovanClientNav=0");
                hideFragment(leftFragment);
                addFragment(rightFragment);
            } else {
                hideFragment(leftFragment);
                showFragment(rightFragment);
            }
        }
    }

    /**
     * Resolves the route to a fragment with the host activity attached. If the result is null,
     * addFragment adds nothing and the tab's field stays null, so the next selection of that tab
     * tries again.
     */
    private Fragment createFragment(String neutron) {
        IBundle bundle = BundleFactory.getInstance().generateBundle(neutron);
        bundle.setActivity(getActivity());
        return NeutronManage.getInstance().fragmentForBundle(bundle);
    }

    /**
     * Each helper commits its own transaction with commitAllowingStateLoss, so a change made after
     * the state is saved is applied rather than throwing, though it may not be restored. Null
     * fragments are skipped.
     */
    private void addFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.flContent, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void hideFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.hide(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Clicks are dispatched by view id; only the views registered in onViewCreated reach here.
     */
    @Override public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rbLeftTab) {
            selectTab(R.id.rbLeftTab);
        } else if (id == R.id.tvAssets) {
            gotoAssets();
        } else if (id == R.id.rbRightTab) {
            selectTab(R.id.rbRightTab);
        } else if (id == R.id.ivBack) {
            // The host is finished only when ActivityUtils.isAlive accepts it.
            if (ActivityUtils.isAlive(getActivity())) {
                getActivity().finish();
            }
        }
    }

    private void gotoAssets() {
        NeutronManage.getInstance().openUrl(getActivity(), "nt://provident-fund-financial/assets");
    }


    /**
     * Resetting selectedTabId and both fragment fields means a later selectInitialTab creates
     * fresh tabs. The old children are removed from the child manager so they do not sit beside
     * the new ones. Any exception during the removal is swallowed.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        this.selectedTabId = -1;
        leftFragment = null;
        rightFragment = null;
        try {
            FragmentManager fraMgr = getChildFragmentManager();
            List<Fragment> fragments = fraMgr.getFragments();
            if (fragments != null && !fragments.isEmpty()) {
                FragmentTransaction transaction = fraMgr.beginTransaction();
                for (Fragment f : fragments) {
                    if (f != null) {
                        transaction.remove(f);
                    }
                }
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception ignored) {

        }
    }
}
