/*
 * Shows the manual card entry screen. It sets up the toolbar first, then places a
 * DAMManualCardFragment, paired with its presenter, into content_frame. When the launching intent
 * sets the hasSkipKey flag, a right-hand toolbar button ends the activity without entering a card.
 */
package com.lanrovan.android.zenlatec.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.base.DAMBaseActivity;
import com.lanrovan.android.zenlatec.app.fragment.DAMManualCardFragment;
import com.lanrovan.android.zenlatec.app.presenter.DAMManualCardPresenterImpl;
import com.lanrovan.android.zenlatec.utils.DAMJumpUtils;

public class DAMManualCardActivity extends DAMBaseActivity {

    private DAMManualCardFragment manualCardFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dam_lay_choose_home);
        initTitleBar();
        initFragment();
    }

    private void initFragment() {
        manualCardFragment = new DAMManualCardFragment();
        // The presenter is built around the fragment and handed back to it before the commit, so
        // the fragment has its presenter from the start.
        manualCardFragment.setPresenter(new DAMManualCardPresenterImpl(manualCardFragment));
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in content_frame, so a second call would swap
        // fragments instead of stacking them.
        t.replace(R.id.content_frame, manualCardFragment);
        t.commitAllowingStateLoss();
    }

    private void initTitleBar() {
        initToolbar();
        toolbarHelper.setupBackButton(this);
        toolbarHelper.setTitle(getString(R.string.title_manual_card));
        if (getIntent().getBooleanExtra(DAMJumpUtils.hasSkipKey, false)) {
            toolbarHelper.setRightTextButton("跳过", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The caller receives defaultRequestCode as the resultCode of this activity.
                    setResult(DAMJumpUtils.defaultRequestCode);
                    finish();
                }
            });
        }
    }
}
