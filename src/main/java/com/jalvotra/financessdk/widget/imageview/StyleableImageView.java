/*
 * Image view that shows one of two images, depending on its selected state. Each state's image
 * comes either from a remote URL, loaded through ImageUtil into a Glide target, or from a drawable
 * given in the XML attributes. setSelected drives updateState. Each Glide target stores the loaded
 * image back into that state's drawable field, so the next switch can pass it as the other state's
 * fallback.
 */
package com.jalvotra.financessdk.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.jalvotra.financessdk.R;
import com.lanrovan.android.financelib.tools.ImageUtil;

public class StyleableImageView extends AppCompatImageView {
    protected String unselectedUrl;
    protected String selectedUrl;
    protected Drawable selectedDrawable;
    protected Drawable unselectedDrawable;
    /**
     * Once loaded, the image is shown and kept as selectedDrawable, replacing any XML drawable for
     * later switches.
     */
    private GlideDrawableImageViewTarget selectedTarget = new GlideDrawableImageViewTarget(this) {
        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> anim) {
            super.onResourceReady(resource, anim);
            selectedDrawable = resource;
        }
    };
    private GlideDrawableImageViewTarget unselectedTarget = new GlideDrawableImageViewTarget(this) {
        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> anim) {
            super.onResourceReady(resource, anim);
            unselectedDrawable = resource;
        }
    };

    public StyleableImageView(Context context) {
        this(context, null);
    }

    public StyleableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyleableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Either drawable may be missing from the XML, in which case it stays null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FinSdkStyleableImageView);
        selectedDrawable = typedArray.getDrawable(R.styleable.FinSdkStyleableImageView_finSdkSivSelectedImg);
        unselectedDrawable = typedArray.getDrawable(R.styleable.FinSdkStyleableImageView_finSdkSivUnselectedImg);

        typedArray.recycle();

        // The URL fields are still null here, so the first state shown is unselectedDrawable, set
        // directly.
        updateState(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateState(selected);
    }

    /**
     * A non-empty URL always takes precedence over the drawable. For example, selecting with
     * selectedUrl set starts a load of selectedUrl and passes unselectedDrawable as both drawable
     * arguments.
     */
    protected void updateState(boolean selected) {
        // a remote image, when set, is loaded with the other state's drawable as placeholder
        if (!selected) {
            if (!TextUtils.isEmpty(unselectedUrl)) {
                ImageUtil.loadImage(getContext(), unselectedUrl, unselectedTarget, selectedDrawable, selectedDrawable);
            } else {
                setImageDrawable(unselectedDrawable);
            }
        } else {
            if (!TextUtils.isEmpty(selectedUrl)) {
                ImageUtil.loadImage(getContext(), selectedUrl, selectedTarget, unselectedDrawable, unselectedDrawable);
            } else {
                setImageDrawable(selectedDrawable);
            }
        }
    }

}
