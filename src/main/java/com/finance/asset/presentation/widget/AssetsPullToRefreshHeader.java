/*
 * Acts as the header of a cube ptr pull-to-refresh frame, switching between a pull hint, a release
 * hint and a progress bar. The frame drives it through the PtrUIHandler callbacks: prepare when a
 * pull starts, position changes while the header moves, begin and complete around the refresh,
 * then reset. Every position change also forwards the header's current Y offset to an optional
 * size-change listener. A second text line can be set from outside through setSubText.
 */
package com.finance.asset.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sdkfinanceasset.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class AssetsPullToRefreshHeader extends FrameLayout implements PtrUIHandler {

    private ProgressBar progressBar;
    private TextView textView;
    private TextView subTextView;

    private OnHeaderSizeChangeListener sizeChangeListener;

    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    private long animDuration = 150;

    public AssetsPullToRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public AssetsPullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AssetsPullToRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Safe to call on any constructed instance, because every constructor inflates the layout
     * before returning.
     */
    public void setSubText(String subText) {
        subTextView.setText(subText);
    }

    /**
     * Only one listener is kept. A later call replaces it, and passing null stops the forwarding.
     */
    public void setOnSizeChangeListener(OnHeaderSizeChangeListener onSizeChangeListener) {
        this.sizeChangeListener = onSizeChangeListener;
    }

    protected void initView() {
        initAnimations();

        // Inflating with this view as root attaches the layout's views directly under this
        // FrameLayout.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.sdk_finance_asset_pull_to_refresh_header_vertical, this);
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
        textView = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        subTextView = (TextView) header.findViewById(R.id.pull_to_refresh_sub_text);

        // INVISIBLE keeps the progress bar's space in the layout while it is hidden.
        hideProgressBar();
    }

    private void initAnimations() {
        flipUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(animDuration);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(animDuration);
        flipDownAnimation.setFillAfter(true);
    }


    private void hideProgressBar() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        hideProgressBar();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
        progressBar.setVisibility(View.INVISIBLE);
        textView.setVisibility(View.VISIBLE);
        subTextView.setVisibility(View.VISIBLE);
        textView.setText(R.string.sdk_finance_asset_pull_to_refresh);
    }

    /**
     * Hides both texts while the progress bar shows. onUIRefreshPrepare brings them back with the pull text.
     */
    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        progressBar.setVisibility(View.VISIBLE);
        subTextView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        // Only the progress bar is hidden here. Both texts stay GONE until the next
        // onUIRefreshPrepare shows them again.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The branches fire only on the move that crosses the refresh offset, found by comparing
        // the last and current Y. Example with offset 100: a move from 120 to 90 shows the pull
        // text. A move from 90 to 120 shows the release text. A move from 110 to 130 changes
        // nothing.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // Texts change only while the finger is down and the frame is still in the prepare
            // state. Movement during refreshing or after release leaves them alone.
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                showPullText(frame);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                showReleaseText(frame);
            }
        }

        // Forwarded on every position change, whether or not the offset was crossed, so a listener
        // can follow the header height continuously.
        if (null != sizeChangeListener) {
            sizeChangeListener.onHeaderSizeChanged(currentPos);
        }
    }

    private void showReleaseText(PtrFrameLayout frame) {
        // In pull-to-refresh mode the refresh starts on reaching the offset without a release, so
        // no release hint is shown.
        if (!frame.isPullToRefresh()) {
            textView.setVisibility(View.VISIBLE);
            subTextView.setVisibility(View.VISIBLE);
            textView.setText(R.string.sdk_finance_asset_release_to_refresh);
        }
    }

    private void showPullText(PtrFrameLayout frame) {
        textView.setVisibility(View.VISIBLE);
        subTextView.setVisibility(View.VISIBLE);
        textView.setText(R.string.sdk_finance_asset_pull_to_refresh);
    }

    public interface OnHeaderSizeChangeListener {
        void onHeaderSizeChanged(int size);
    }
}
