package com.lanrovan.android.messagecentersdk.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * The spinner at the bottom of the message list while the next page loads.
 */
public class BottomLoadingIndicator {

    private final ProgressBar progressBar;

    public BottomLoadingIndicator(LayoutInflater inflater, ViewGroup container) {
        progressBar = new ProgressBar(inflater.getContext());
        progressBar.setVisibility(ViewGroup.GONE);
        container.addView(progressBar);
    }

    public void show() {
        progressBar.setVisibility(ViewGroup.VISIBLE);
    }

    public void hide() {
        progressBar.setVisibility(ViewGroup.GONE);
    }
}
