package com.jalvotra.financessdk.widget.convenientbanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.finance.shelf.presentation.widget.convenientbanner.holder.Holder;
import com.jalvotra.financessdk.data.BannerInfo;
import com.lanrovan.android.financelib.tools.ImageUtil;

/**
 * A banner page of the product shelf: the banner's built-in picture, else the picture at its url.
 */
public class BannerImageHolder implements Holder<BannerInfo> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, BannerInfo data) {
        if (data.imageRes != 0) {
            imageView.setImageResource(data.imageRes);
        } else {
            ImageUtil.loadImage(context, data.imageUrl, imageView);
        }
    }
}
