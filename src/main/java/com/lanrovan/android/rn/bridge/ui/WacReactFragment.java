package com.lanrovan.android.rn.bridge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.lanrovan.android.rn.bridge.ui.delegate.ReactFragmentDelegate;
import com.lanrovan.android.rn.bridge.ui.delegate.ReactFragmentDelegateBuilder;

/**
 * A React Native page as a tab or embedded fragment: arguments rn_module and rn_page name it, the
 * rest are its launch options.
 */
public class WacReactFragment extends Fragment implements DefaultHardwareBackBtnHandler {

    private ReactFragmentDelegate mDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        mDelegate = new ReactFragmentDelegateBuilder()
                .bindSupportFragment(this)
                .mainComponent(args.getString("rn_module"))
                .launchOption(args)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = mDelegate.onCreateView();
        mDelegate.startReactApplication();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDelegate.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDelegate.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
