/*
 * Plays a short pop on a like icon: over about 200 ms the icon grows to 1.7 times its size while
 * fading out, then it is reset and hidden. Frames come from a runnable that posts itself to a
 * Handler every 16 ms. Each start() replaces the previous runnable.
 */
package com.lanrovan.android.bbs.sdk.widget;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

/**
 * 点赞图标动画
 */

public class BBSLikeIconAnimator {

    private ImageView mImageView;
    private Handler mHandler;
    private CustomRunnable mRunnable;

    public BBSLikeIconAnimator(ImageView imageView) {
        mImageView = imageView;
        // The Handler binds to the looper of the constructing thread, so frames run on that
        // thread.
        mHandler = new Handler();
    }

    public void start() {
        // Marks the old runnable done so that it stops rescheduling, and resets the icon before
        // the new run begins.
        if (mRunnable != null) mRunnable.finish();
        mRunnable = new CustomRunnable(mImageView, mHandler);
        mHandler.postDelayed(mRunnable, 16);
    }

    private static class CustomRunnable implements Runnable {
        private boolean mDone;
        private Handler mHandler;
        private long mStartTime;
        private ImageView mImageView;

        private CustomRunnable(ImageView imageView, Handler handler) {
            mImageView = imageView;
            mDone = false;
            mStartTime = -1;
            mHandler = handler;
        }

        private void finish() {
            mDone = true;
            mImageView.setScaleX(1.0f);
            mImageView.setScaleY(1.0f);
            mImageView.setAlpha(1.0f);
            mImageView.setVisibility(View.GONE);
        }

        @Override
        public void run() {
            // The start time is taken on the first frame, not in start(), so the 16 ms post delay
            // is not counted.
            if (mStartTime < 0) {
                mImageView.setVisibility(View.VISIBLE);
                mStartTime = System.currentTimeMillis();
            }

            if (!mDone) {
                final long nowTime = System.currentTimeMillis();
                // Elapsed time is expressed as a fraction of 200 ms; for example, at 100 ms the
                // fraction is 0.5, giving a scale of 1.35 and an alpha of 0.5.
                final double proportion = ((double) (nowTime - mStartTime) / 200);

                // Once more than 200 ms have passed, finish() resets the scale and alpha and hides
                // the icon, and no further frame is posted.
                if (proportion > 1) {
                    finish();

                } else {
                    mImageView.setScaleX((float) (1.0f + 0.7 * proportion));
                    mImageView.setScaleY((float) (1.0f + 0.7 * proportion));
                    mImageView.setAlpha((float) (1 - proportion));

                    mHandler.postDelayed(this, 16);
                }
            }
        }
    }
}
