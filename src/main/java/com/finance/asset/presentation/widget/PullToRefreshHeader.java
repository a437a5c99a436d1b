/*
 * Acts as a pull-to-refresh header with an arrow image, a hint text and a progress bar, driven by
 * the PtrUIHandler callbacks of the cube ptr frame. While the user drags, the arrow flips up with
 * the release hint once the header passes the refresh offset. It flips back with the pull hint
 * when the header drops below it. When refreshing begins, the arrow and text give way to the
 * progress bar. resetImage clears any running rotation and hides the arrow on reset, begin and
 * complete.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sdkfinanceasset.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Desc:  PtrUIHandler是用来改变当刷新时从页面头部获取显示的 View 样式。
 */
public class PullToRefreshHeader extends FrameLayout implements PtrUIHandler {

    private ImageView imageView;
    private ProgressBar progressBar;
    private TextView textView;

    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    /**
     * Field initializers run before the constructor body calls initView, so both flips are built
     * with 150 ms. Changing this value later has no effect on them.
     */
    private long animDuration = 150;

    public PullToRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    protected void initView() {

        initAnimations();

        // Inflated straight into this FrameLayout as its root.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.sdk_finance_asset_pull_to_refresh_header_vertical2, this);
        imageView = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
        textView = (TextView) header.findViewById(R.id.pull_to_refresh_text);

        // The arrow and progress bar start hidden. onUIRefreshPrepare shows the arrow when a pull
        // begins.
        resetViews();
    }

    private void initAnimations() {
        // Turns the arrow from 0 to -180 degrees about its own centre, given as 0.5 and 0.5
        // relative to itself. fillAfter holds the end pose after the animation finishes.
        flipUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(animDuration);
        flipUpAnimation.setFillAfter(true);

        // The reverse turn from -180 back to 0, started when the header drops back below the
        // refresh offset.
        flipDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(animDuration);
        flipDownAnimation.setFillAfter(true);
    }

    private void resetViews() {
        resetImage();
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        resetViews();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
        progressBar.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.sdk_finance_asset_pull_to_refresh);
    }

    /**
     * The arrow and text are hidden while the progress bar shows. onUIRefreshPrepare brings them back.
     */
    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        resetImage();
        progressBar.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
    }

    private void resetImage() {
        // clearAnimation drops the held fillAfter pose, so the arrow is back at 0 degrees the next
        // time it shows.
        imageView.clearAnimation();
        imageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        resetImage();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // Only the move that crosses the offset triggers a change. With offset 100, a move from
        // 120 to 90 flips the arrow down with the pull hint, and a move from 90 to 120 flips it up
        // with the release hint.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                showPullText(frame);
                if (imageView != null) {
                    // Clearing first stops a half-finished flip, so the new rotation runs from its
                    // own start angle.
                    imageView.clearAnimation();
                    imageView.startAnimation(flipDownAnimation);
                }
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                showReleaseText(frame);
                if (imageView != null) {
                    imageView.clearAnimation();
                    imageView.startAnimation(flipUpAnimation);
                }
            }
        }
    }

    private void showReleaseText(PtrFrameLayout frame) {
        // In pull-to-refresh mode no release hint appears, though the caller still flips the arrow
        // up.
        if (!frame.isPullToRefresh()) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.sdk_finance_asset_release_to_refresh);
        }
    }

    private void showPullText(PtrFrameLayout frame) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.sdk_finance_asset_pull_to_refresh);
    }
}
