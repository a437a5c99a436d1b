/*
 * Hosts one card fragment in the fragment_layout container and passes activity results on to it.
 * On creation it first looks for a fragment already in that container, reuses it and sets its back
 * flag again. Otherwise it creates a new one and adds it: ForKDHasCardFragment when the intent's
 * STYLE extra equals "kuaidai", HasCardFragment in every other case, including a missing extra.
 * currentFragment is the shared state that onActivityResult depends on.
 */
package com.lanrovan.android.zenlatec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.DAMNeutronService;
import com.lanrovan.android.zenlatec.app.base.DAMBaseActivity;
import com.lanrovan.android.zenlatec.app.fragment.ForKDHasCardFragment;
import com.lanrovan.android.zenlatec.app.fragment.HasCardFragment;

public class DAMMainDebtActivity extends DAMBaseActivity {
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dam_activity_fragment_layout);
        initFragment();
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The lookup is keyed on the container id, so a fragment already placed in fragment_layout
        // is found here rather than duplicated.
        Fragment existing = fragmentManager.findFragmentById(R.id.fragment_layout);
        if (existing != null) {
            // Reuse the fragment the framework restored instead of adding a second one
            currentFragment = existing;
            // The back flag is set on the reused fragment the same way as on a new one, so both
            // paths leave the back control enabled.
            if (existing instanceof ForKDHasCardFragment) {
                ((ForKDHasCardFragment) existing).setHasBackButton(true);
            } else if (existing instanceof HasCardFragment) {
                ((HasCardFragment) existing).setHasBack(true);
            }
            return;
        }
        FragmentTransaction ft = createTransaction(fragmentManager);
        // The "kuaidai" style uses its own fragment
        if ("kuaidai".equals(getIntent().getStringExtra(DAMNeutronService.STYLE))) {
            currentFragment = new ForKDHasCardFragment();
            ((ForKDHasCardFragment) currentFragment).setHasBackButton(true);
        } else {
            currentFragment = new HasCardFragment();
            ((HasCardFragment) currentFragment).setHasBack(true);
        }
        ft.add(R.id.fragment_layout, currentFragment);
        // commitAllowingStateLoss lets the add go through even after the activity's state was
        // saved, accepting that such an add may not survive a later restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Every transaction built here uses the fragment-open transition; the method is protected so a
     * subclass can change how transactions are created.
     */
    protected FragmentTransaction createTransaction(FragmentManager mFragmentManager) {
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        return mFragmentTransaction;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches of initFragment assign currentFragment, so it is non-null by the time a
        // result arrives.
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }
}
