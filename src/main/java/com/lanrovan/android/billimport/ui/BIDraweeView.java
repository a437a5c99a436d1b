package com.lanrovan.android.billimport.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A bank or product icon: a local placeholder, replaced by the image at a URL once it loads.
 */
public class BIDraweeView extends SimpleDraweeView {

    public BIDraweeView(Context context) {
        super(context);
    }

    public BIDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlaceHolderRes(int resId) {
        if (resId != 0) {
            getHierarchy().setPlaceholderImage(resId, ScalingUtils.ScaleType.FIT_CENTER);
        }
    }

    /** An empty URL clears the image, so the placeholder shows. */
    public void setUrl(String url) {
        setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }
}
