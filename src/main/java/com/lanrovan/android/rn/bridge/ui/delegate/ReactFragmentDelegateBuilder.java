/*
 * Chooses which fragment delegate to hand out: below API 16 one that only shows a version-too-low
 * layout and ignores every lifecycle call, otherwise a ReactFragmentDelegate16 running the
 * configured component with the launch bundle. The setters store their value and return the
 * builder, so calls can be chained before build. A bound platform fragment takes precedence over a
 * support fragment.
 */
package com.lanrovan.android.rn.bridge.ui.delegate;

import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.lanrovan.android.rn.bridge.R;

public class ReactFragmentDelegateBuilder {

    private Fragment mFragment;
    private android.support.v4.app.Fragment mSupportFragment;
    private String mModuleName;
    private Bundle mLaunchBundle;

    public ReactFragmentDelegateBuilder bindFragment(Fragment fragment) {
        mFragment = fragment;
        return this;
    }

    public ReactFragmentDelegateBuilder bindSupportFragment(android.support.v4.app.Fragment fragment) {
        mSupportFragment = fragment;
        return this;
    }

    public ReactFragmentDelegateBuilder mainComponent(String moduleName) {
        mModuleName = moduleName;
        return this;
    }

    public ReactFragmentDelegateBuilder launchOption(Bundle bundle) {
        mLaunchBundle = bundle;
        return this;
    }

    public ReactFragmentDelegate build() {
        // Example: on API 15 this branch is taken, and the module name and launch bundle are not
        // used at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return mFragment != null ? new ReactFragmentDelegate14(mFragment) : new ReactFragmentDelegate14(mSupportFragment);
        } else {
            // With no platform fragment bound, the support-fragment constructor is used.
            return mFragment != null ?
                    new ReactFragmentDelegate16(mFragment, mModuleName, mLaunchBundle) :
                    new ReactFragmentDelegate16(mSupportFragment, mModuleName, mLaunchBundle);
        }
    }

    /**
     * Delegate for platforms below API 16: it has no React view, so every lifecycle method is
     * empty.
     */
    private class ReactFragmentDelegate14 extends ReactFragmentDelegate {

        private Fragment mFragment;
        private android.support.v4.app.Fragment mSupportFragment;

        public ReactFragmentDelegate14(Fragment fragment) {
            mFragment = fragment;
        }

        public ReactFragmentDelegate14(android.support.v4.app.Fragment fragment) {
            mSupportFragment = fragment;
        }

        @Override
        public View onCreateView() {
            // Inflates the low-version notice with the activity of whichever fragment was bound,
            // without a parent view.
            return mFragment != null ? LayoutInflater.from(mFragment.getActivity()).inflate(R.layout.rn_frag_version_too_low, null) :
                    LayoutInflater.from(mSupportFragment.getActivity()).inflate(R.layout.rn_frag_version_too_low, null);
        }

        @Override
        public void startReactApplication() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onResume(DefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler) {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {

        }
    }


}
