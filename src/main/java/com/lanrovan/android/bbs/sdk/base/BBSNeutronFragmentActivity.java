/*
 * Host activity that shows a fragment resolved from a source string by NeutronManage. createIntent
 * stores the source under FRAGMENT_SOURCE. onCreate sets the layout, then asks NeutronManage
 * whether it can handle the source and for the matching fragment. The activity finishes when the
 * source is empty, is not handled, or yields no fragment.
 */
package com.lanrovan.android.bbs.sdk.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.lanrovan.android.neutron.NeutronManage;

/**
 * FragmentActivity基类 neutron
 */

public class BBSNeutronFragmentActivity extends BBSBaseActivity {

    public static Intent createIntent(Activity activity, String source) {
        Intent intent = new Intent(activity, BBSNeutronFragmentActivity.class);

        intent.putExtra("FRAGMENT_SOURCE", source);

        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content is set before resolving so the container view exists when showFragment commits.
        setContentView(getContentLayoutId());
        String source = getIntent().getStringExtra("FRAGMENT_SOURCE");
        if (!TextUtils.isEmpty(source) && NeutronManage.getInstance().canHandle(source)) {
            Fragment fragment = NeutronManage.getInstance().fragmentForUrl(source);
            if (fragment != null) {
                showFragment(fragment);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Added without a tag. On recreation, onCreate resolves the source again and replaces
        // whatever fragment was restored.
        fragmentTransaction.replace(getFragmentContainerId(), fragment);
        fragmentTransaction.commit();
    }
}
