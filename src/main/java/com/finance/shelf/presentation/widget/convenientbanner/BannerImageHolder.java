package com.finance.shelf.presentation.widget.convenientbanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.finance.shelf.presentation.viewmodel.BannerVM;
import com.finance.shelf.presentation.widget.convenientbanner.holder.Holder;
import com.lanrovan.android.financelib.tools.ImageUtil;

/**
 * A banner page: the built-in picture of a default banner, else the picture at its title url.
 */
public class BannerImageHolder implements Holder<BannerVM> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, BannerVM data) {
        if (data.imageRes != 0) {
            imageView.setImageResource(data.imageRes);
        } else {
            ImageUtil.loadImage(context, data.title, imageView);
        }
    }
}
