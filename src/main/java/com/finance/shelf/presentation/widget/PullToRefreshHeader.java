/*
 * Pull-to-refresh header for PtrFrameLayout: an arrow, a progress spinner and a status line
 * inflated from a layout. The frame drives it through the PtrUIHandler callbacks. Reset and
 * complete hide the arrow and spinner, prepare shows the arrow with the pull hint, and begin swaps
 * in the spinner. While the finger moves the header, onUIPositionChange flips the arrow and hint
 * text each time the position crosses the frame's refresh offset.
 */
package com.finance.shelf.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sdkfinanceshelf.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PullToRefreshHeader extends FrameLayout implements PtrUIHandler {

    /**
     * This is the length in milliseconds of both arrow flip animations.
     */
    private long animDuration = 150;

    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView statusText;

    private RotateAnimation flipUpAnim;
    private RotateAnimation flipDownAnim;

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
        // The animations are built before inflating, and resetState runs only after the child
        // views exist, since it touches them.
        initAnimations();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as the root attaches the layout, so header is this view and the
        // lookups search its new children.
        View header = inflater.inflate(R.layout.sdk_finance_shelf_refresh_header, this);
        arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
        statusText = (TextView) header.findViewById(R.id.pull_to_refresh_text);

        resetState();
    }

    private void initAnimations() {
        flipUpAnim = new RotateAnimation(
                0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
        );
        flipUpAnim.setInterpolator(new LinearInterpolator());
        flipUpAnim.setDuration(animDuration);
        // fillAfter keeps the arrow at its end rotation after the animation, so it stays flipped
        // until the opposite flip or clearAnimation.
        flipUpAnim.setFillAfter(true);

        flipDownAnim = new RotateAnimation(
                -180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
        );
        flipDownAnim.setInterpolator(new LinearInterpolator());
        flipDownAnim.setDuration(animDuration);
        flipDownAnim.setFillAfter(true);
    }

    private void resetState() {
        hideArrow();
        // INVISIBLE rather than GONE keeps the spinner's space in the layout while hidden.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        resetState();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
        progressBar.setVisibility(INVISIBLE);
        arrowImage.setVisibility(VISIBLE);
        statusText.setVisibility(VISIBLE);
        statusText.setText(R.string.fin_sdk_pull_to_refresh);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        hideArrow();
        progressBar.setVisibility(VISIBLE);
        statusText.setVisibility(GONE);
    }

    private void hideArrow() {
        // Clearing the animation drops the kept rotation, so the next pull starts with an
        // unrotated arrow.
        arrowImage.clearAnimation();
        arrowImage.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        hideArrow();
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // status 2: the header is being pulled (prepare state)
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // Movement without a finger down, or with any status other than 2, changes nothing
            // here.
            if (isUnderTouch && status == 2) {
                showPullHint(frame);
                if (arrowImage != null) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipDownAnim);
                }
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                showReleaseHint(frame);
                if (arrowImage != null) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipUpAnim);
                }
            }
        }
    }

    private void showReleaseHint(PtrFrameLayout frame) {
        // When frame.isPullToRefresh() is true the text is left unchanged, although the arrow
        // above still flips.
        if (!frame.isPullToRefresh()) {
            statusText.setVisibility(VISIBLE);
            statusText.setText(R.string.fin_sdk_release_to_refresh);
        }
    }

    private void showPullHint(PtrFrameLayout frame) {
        statusText.setVisibility(VISIBLE);
        statusText.setText(R.string.fin_sdk_pull_to_refresh);
    }
}
