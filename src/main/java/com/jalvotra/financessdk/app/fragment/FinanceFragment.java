/*
 * Hosts a two-tab finance screen under a custom title bar, where a radio group switches between a
 * left and a right child fragment, each supplied by JalvotraFundEnv and kept in the child fragment
 * manager under the tag "left" or "right". initViews runs from onViewCreated. It styles the title
 * bar for the configured theme, reads the starting tab from the arguments and calls selectTab.
 * selectTab adds a tab fragment on first use and afterwards only shows or hides it, so each tab
 * keeps its state. The right tab needs a logged-in account, checked both on click and whenever
 * this fragment is shown.
 */
package com.jalvotra.financessdk.app.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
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
import android.widget.RadioGroup;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.TitleTheme;
import com.jalvotra.financessdk.app.activity.MoreActivity;
import com.jalvotra.financessdk.open.IRequestActionListener;
import com.jalvotra.financessdk.utils.Helper;
import com.lanrovan.lib.common.sdk.SDKManager;

public class FinanceFragment extends BaseFragment implements View.OnClickListener {
    private static final String logTag = FinanceFragment.class.getSimpleName();
    /**
     * Starting tab from the "index" argument: 0 picks the left tab, any other value the right.
     */
    private int tabIndex = 0;

    //当前显示的Fragment
    private BaseFragment currentFragment;

    //fragment管理器
    private FragmentManager childFragmentManager;

    //tab切换容器
    private RadioGroup tabGroup;

    //当前Fragment的Tag
    private String currentTag = "left";

    /**
     * Every lookup here goes through findViewById, so this needs the inflated view. The child
     * fragment manager is stored before selectTab, which uses it.
     */
    void initViews() {
        Resources resources = getResources();
        int bg = resources.getColor(R.color.fin_sdk_titleBg);
        ColorStateList textColor = resources.getColorStateList(R.color.fin_sdk_action_bar_tab_text_color_reverse);
        View root = findViewById(R.id.rl_title);
        ImageView back = (ImageView) findViewById(R.id.ivBack);
        tabGroup = (RadioGroup) findViewById(R.id.rgTitleTab);
        RadioButton left = (RadioButton) findViewById(R.id.rbLeftTab);
        RadioButton right = (RadioButton) findViewById(R.id.rbRightTab);
        ImageView setting = (ImageView) findViewById(R.id.ivSetting);
        back.setOnClickListener(this);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        setting.setOnClickListener(this);

        back.setVisibility(JalvotraFundEnv.isFinanceActivityHasBack() ? View.VISIBLE : View.GONE);
        // The white theme inverts the title bar: a white background, icons tinted with the normal
        // title background color, and the reverse tab drawables and text colors.
        if (TitleTheme.WHITE == JalvotraFundEnv.getTitleTheme()) {
            root.setBackgroundColor(0xffffffff);
            back.setColorFilter(bg);
            setting.setColorFilter(bg);
            left.setBackgroundResource(R.drawable.fin_sdk_action_bar_tab_left_bg_reverse);
            left.setTextColor(textColor);
            right.setBackgroundResource(R.drawable.fin_sdk_action_bar_tab_right_bg_reverse);
            right.setTextColor(textColor);
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            tabIndex = getArguments().getInt("index", 0);
        }

        this.childFragmentManager = getChildFragmentManager();
        selectTab(tabIndex == 0 ? R.id.rbLeftTab : R.id.rbRightTab);
    }

    /**
     * Checks the button, then makes the matching tab fragment the only visible child. The settings
     * icon and the recorded action code follow the chosen side.
     */
    private void selectTab(int buttonId) {
        tabGroup.check(buttonId);
        currentTag = buttonId == R.id.rbRightTab ? "right" : "left";
        if (currentFragment == null) {
            // On the first selection currentFragment is still null, so the other tab's fragment is
            // looked up by tag. If one is already attached to the child manager, it is hidden
            // below instead of staying on screen under the new tab.
            currentFragment = (BaseFragment) childFragmentManager.findFragmentByTag("right".equals(currentTag) ? "left" : "right");
        }
        //查找Fragment
        Fragment fragment = childFragmentManager.findFragmentByTag(currentTag);
        // A tab fragment is created and added only once; later selections reuse it through show
        // and hide. commitAllowingStateLoss lets the switch go through even after state was saved,
        // though it may then be lost on restore.
        if (fragment == null) {
            fragment = createTabFragment(buttonId);
            FragmentTransaction ft = childFragmentManager.beginTransaction();
            //添加到容器
            ft.add(R.id.content, fragment, currentTag);
            if(currentFragment != null){
                ft.hide(currentFragment);
            }
            ft.commitAllowingStateLoss();
        } else if (currentFragment != fragment) {
            FragmentTransaction ft = childFragmentManager.beginTransaction();
            ft.show(fragment);
            if(currentFragment != null){
                ft.hide(currentFragment);
            }
            ft.commitAllowingStateLoss();
        }
        currentFragment = (BaseFragment) fragment;
        View settingButton = findViewById(R.id.ivSetting);
        settingButton.setVisibility(buttonId == R.id.rbRightTab ? View.VISIBLE : View.GONE);

        if(buttonId == R.id.rbRightTab){
            JalvotraFundEnv.getActionRecord().record(5630);
        }else{
            JalvotraFundEnv.getActionRecord().record(5330);
        }
    }

    /**
     * Login here is read from SDKManager's account, while onClick checks JalvotraFundEnv's app
     * info wrapper.
     */
    @Override public void onFragmentShow() {
        super.onFragmentShow();
        //未登录时，若停留在右侧tab，切换回左侧tab
        if(!SDKManager.getInstance().getAccount().isLogged() && currentFragment == childFragmentManager.findFragmentByTag("right")){
            selectTab(R.id.rbLeftTab);
        }
    }

    private Fragment createTabFragment(int buttonId) {

        return buttonId == R.id.rbRightTab ? JalvotraFundEnv.getRightTabFragment() : JalvotraFundEnv.getLeftTabFragment();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rbLeftTab) {
            selectTab(R.id.rbLeftTab);
            JalvotraFundEnv.getActionRecord().record("SdkHomeClick");
        } else if (id == R.id.rbRightTab) {

            // When logged out, the left tab is selected first so the radio group does not stay
            // checked on the right, then the host is asked to show its login.
            if (!JalvotraFundEnv.getAppInfoExtractWrap().isLogged()) {
                selectTab(R.id.rbLeftTab);
                JalvotraFundEnv.getFinanceCallbackWrap().onRequestLogin(getActivity(), new IRequestActionListener() {
                });
            } else {
                selectTab(R.id.rbRightTab);
            }
        } else if (id == R.id.ivBack) {
            getActivity().finish();
        } else if (id == R.id.ivSetting) {
            openMoreSettings();
            JalvotraFundEnv.getActionRecord().record(5340);
            JalvotraFundEnv.getActionRecord().record("SdkPositionMoreClick");
        }
    }

    private void openMoreSettings() {
        Intent intent = Helper.createIntent(getActivity(), MoreActivity.class);
        startActivity(intent);
    }

    @Override
    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fin_sdk_finance_activity, container, false);
    }

    @Override public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews needs the inflated view, so it runs here rather than in onSuperCreateView.
        initViews();
    }
}
