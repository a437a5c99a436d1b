/*
 * Supplies the base web view activity with the login module's own web view fragment. It reuses one
 * already registered under this class's tag, or creates one for this.url.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.widget.LrWebViewFragment;
import com.lanrovan.wacwebview.WvWebViewActivity;
import com.lanrovan.wacwebview.WvWebViewFragment;

/**
 * 登录注册模块的网页展示Activity。
 */
public class LrWebViewActivity extends WvWebViewActivity{

    private static final String fragmentTag = LrWebViewActivity.class.getSimpleName();

    @Override
    protected WvWebViewFragment attachWebViewFragment() {
        return setupActionBar();
    }

    protected LrWebViewFragment setupActionBar(){
        FragmentManager fm = getSupportFragmentManager();
        LrWebViewFragment target = null;
        Fragment matchedFragment = fm.findFragmentByTag(fragmentTag);
        // A fragment already held under the tag, for example one restored after the activity is
        // recreated, is reused rather than duplicated.
        if(matchedFragment != null && matchedFragment instanceof LrWebViewFragment){
            target = (LrWebViewFragment) matchedFragment;
        }else{

            target = LrWebViewFragment.newInstance(this.url);
        }
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // Replacing under the same tag keeps later lookups finding this fragment. The commit is
        // asynchronous, so the fragment is attached after this method returns.
        trans.replace(R.id.wv_content, target, fragmentTag);
        trans.commit();
        return target;
    }
}
