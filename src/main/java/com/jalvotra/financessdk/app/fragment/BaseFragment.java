package com.jalvotra.financessdk.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the finance SDK's pages: a subclass gives its view in onSuperCreateView, finds its
 * views with findViewById, and hears onFragmentShow each time the page comes into sight (resumed
 * while not hidden, or shown again by its tab).
 */
public abstract class BaseFragment extends Fragment {
    private View contentView;
    private CompositeSubscription subscription = new CompositeSubscription();

    public abstract View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                           @Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        contentView = onSuperCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    public View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onFragmentShow();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onFragmentShow();
        }
    }

    public void onFragmentShow() {
    }

    /**
     * The page's requests; ended when the page is destroyed.
     */
    public CompositeSubscription getSubscription() {
        return subscription;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscription.unsubscribe();
    }
}
