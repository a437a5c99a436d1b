package com.lanrovan.android.sdkloanlogin.page;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanrovan.android.sdkloanlogin.R;
import com.lanrovan.android.sdkloanlogin.listener.SllListener;
import com.lanrovan.android.sdkloanlogin.listener.SllObserver;

/**
 * Hosts the loan list fragment and reports a cancel to the shared listener when the user leaves
 * via the back arrow.
 */
public class SllLoanListActivity extends FragmentActivity implements View.OnClickListener {

    private SllLoanListFragment loanListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sll_fragment_home);
        initBackButton();
        showLoanListFragment();
    }

    private void showLoanListFragment() {
        // replace() puts a single list fragment in the frame. The commit is allowed even after
        // state has been saved. The fragment reads its arguments, so it gets an empty bundle: the
        // loan list, not the only fragment.
        loanListFragment = new SllLoanListFragment();
        loanListFragment.setArguments(new Bundle());
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.content_frame, loanListFragment);
        t.commitAllowingStateLoss();
    }

    private void initBackButton() {
        findViewById(R.id.back_iv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back_iv) {
            // The listener is notified once and then cleared, so it cannot fire twice.
            SllListener loginListener = SllObserver.getInstance().getListener();
            if (loginListener != null) {
                loginListener.onCancel();
                SllObserver.getInstance().setListener(null);
            }
            finish();
        }
    }
}
