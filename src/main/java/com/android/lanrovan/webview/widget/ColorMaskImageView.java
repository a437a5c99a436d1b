/*
 * An ImageView that keeps a mask colour and applies it as a tint. Each non-null drawable passed
 * through setImageDrawable or setImageResource is replaced by a tinted copy. setMaskColor stores
 * the colour and re-tints whatever drawable is currently shown. maskColor starts at 0 and is
 * applied even before setMaskColor is called.
 */
package com.android.lanrovan.webview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ColorMaskImageView extends ImageView {

    /**
     * Tint used for every later drawable. It is an int, so it is 0 until setMaskColor runs.
     */
    private int maskColor;

    public ColorMaskImageView(Context context) {
        super(context);
        initMask();
    }

    public ColorMaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMask();
    }

    public ColorMaskImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMask();
    }

    private void initMask() {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    /**
     * The current drawable is tinted in place and invalidate() triggers a redraw. With no
     * drawable, the colour is only stored and is applied by the next setter call.
     */
    public void setMaskColor(int color) {
        this.maskColor = color;
        if (getDrawable() != null) {
            DrawableCompat.setTint(getDrawable(), this.maskColor);
            invalidate();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable == null) {
            super.setImageDrawable(drawable);
        } else {
            super.setImageDrawable(tintDrawable(drawable, this.maskColor));
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (getDrawable() != null) {
            // super.setImageResource has already loaded the resource, so its drawable is swapped
            // for a tinted copy of itself.
            super.setImageDrawable(tintDrawable(getDrawable(), this.maskColor));
        }
    }

    private Drawable tintDrawable(Drawable drawable, int tintColor) {

        // When a constant state exists, newDrawable() gives a separate instance, so tinting it
        // does not alter other drawables built from the same resource. mutate() gives the wrapper
        // its own state. Without a constant state, the passed drawable itself is wrapped and
        // tinted.
        Drawable.ConstantState state = drawable.getConstantState();
        Drawable wrappedDrawable = DrawableCompat.wrap(state != null ? state.newDrawable() : drawable)
                .mutate();
        DrawableCompat.setTint(wrappedDrawable, tintColor);
        return wrappedDrawable;

    }

}
