/*
 * Builds the placeholder visuals for loading skeletons and switches a CustomShimmerFrameLayout
 * between its active and dimmed looks. Both drawable factories read the same shimmer color
 * resource; the rounded one also sets a corner radius. showShimmer and hideShimmer always set
 * alpha first and then only start or stop the animation when its current state calls for it, so
 * either can be called repeatedly.
 */
package com.lanrovan.android.bbs.sdk.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.widget.CustomShimmerFrameLayout;

import java.util.concurrent.atomic.AtomicInteger;

public class BBSViewUtils {

    private static final AtomicInteger nextId = new AtomicInteger(1);

    public static class ShimmerUtils {

        /**
         * 创建一个shimmer的drawable
         *
         * @param context Context
         * @return GradientDrawable
         */
        public static GradientDrawable createShimmerDrawable(Context context) {
            // Each call builds a new drawable, so callers never share one instance's state.
            int color = BBSResourcesCompat.getColor(R.color.shimmer_color, context);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(color);
            return drawable;

        }

        /**
         * 创建一个 shimmer的圆角 drawable
         *
         * @param context Context
         * @param radiusDP int  圆角的半径（单位：dp）
         * @return GradientDrawable
         */
        public static GradientDrawable createRoundedShimmerDrawable(Context context, int radiusDP) {
            int color = BBSResourcesCompat.getColor(R.color.shimmer_color, context);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(color);
            // setCornerRadius takes pixels, so the dp argument is converted through
            // BBSDensityUtil.dip2px first.
            drawable.setCornerRadius(BBSDensityUtil.dip2px(context, radiusDP));
            return drawable;

        }

        /**
         * 显示一个shimmer frameLayout
         *
         * @param shimmerFrameLayout CustomShimmerFrameLayout
         */
        public static void showShimmer(CustomShimmerFrameLayout shimmerFrameLayout) {
            // Alpha is restored before the early return, so a dimmed layout whose animation is
            // still running becomes fully opaque again.
            shimmerFrameLayout.setAlpha(1.0f);
            // Guards against restarting an animation that is already running.
            if (shimmerFrameLayout.isAnimationStarted()) {
                return;
            }
            shimmerFrameLayout.startShimmerAnimation();
        }

        /**
         * 隐藏一个shimmer frameLayout
         *
         * @param shimmerFrameLayout CustomShimmerFrameLayout
         */
        public static void hideShimmer(CustomShimmerFrameLayout shimmerFrameLayout) {
            // The layout stays visible at 30% opacity rather than being hidden.
            shimmerFrameLayout.setAlpha(0.3f);
            if (shimmerFrameLayout.isAnimationStarted()) {
                shimmerFrameLayout.stopShimmerAnimation();
            }
        }
    }

}
