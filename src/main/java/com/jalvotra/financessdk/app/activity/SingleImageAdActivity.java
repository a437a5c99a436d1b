/*
 * Single-image ad screen: it loads the image_url extra into an ImageView and opens the from_url
 * extra in FinanceWebViewSDK when the image is tapped. A failed load swaps the image for an error
 * layout, and tapping that layout retries the load. Showing, closing and tapping through record
 * 5317, 5316 and 5318, each with the launch's from type as a string. Both the close button and a
 * tap-through finish the activity.
 */
package com.jalvotra.financessdk.app.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.FinanceWebViewSDK;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.fragment.BaseActivity;
import com.lanrovan.android.financelib.tools.ImageUtil;

import rx.subscriptions.CompositeSubscription;

public class SingleImageAdActivity extends BaseActivity implements View.OnClickListener {

    protected CompositeSubscription subscriptions;
    private ImageView adImage;

    protected View closeButton;
    protected LinearLayout errorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here and unsubscribed in onDestroy, where any exception is caught and printed.
        subscriptions = new CompositeSubscription();

        setContentView(R.layout.fin_sdk_single_image_ad_dialog_activity);
        closeButton = findViewById(R.id.btnClose);
        adImage = (ImageView) findViewById(R.id.imageAd);
        errorLayout = (LinearLayout) findViewById(R.id.llLoadingError);

        adImage.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        errorLayout.setOnClickListener(this);

        loadImage();

        // fromType defaults to 2 when the intent or its extra_from_type extra is missing.
        int fromType = getFromType();
        JalvotraFundEnv.getActionRecord().record(5317, Integer.toString(fromType));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            subscriptions.unsubscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        final int id = v.getId();

        if (R.id.llLoadingError == id) {
            loadImage();
        } else if (R.id.btnClose == id) {
            int fromType = getFromType();
            JalvotraFundEnv.getActionRecord().record(5316, Integer.toString(fromType));
            finish();
        } else if (R.id.imageAd == id) {
            final String url = getAdLink();
            // With no from_url, tapping the image does nothing.
            if (!TextUtils.isEmpty(url)) {
                openAdLink(url);
            }
        }
    }

    protected void openAdLink(String adLink) {

        int fromType = getFromType();
        JalvotraFundEnv.getActionRecord().record(5318, Integer.toString(fromType));
        FinanceWebViewSDK.start(this, adLink);
        // Finishing after starting the web page takes the ad off the back stack, so going back
        // from the page skips it.
        finish();
    }

    protected int getFromType() {
        return getIntent() != null ?
                getIntent().getIntExtra("extra_from_type", 2)
                : 2;
    }

    private String getImageUrl() {
        return getIntent() != null ? getIntent().getStringExtra("image_url") : null;
    }

    private String getAdLink() {
        return getIntent() != null ? getIntent().getStringExtra("from_url") : null;
    }

    private void loadImage() {
        // Visibility is reset before each attempt so a retry from the error layout shows the image
        // view again; with an empty image_url nothing loads and the image stays blank.
        adImage.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        final String imageUrl = getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageUtil.loadImage(this, imageUrl, adImage, new ImageUtil.ImageLoadingListener() {
                @Override
                public void onLoadStarted(Drawable placeHolder) {
                }

                @Override
                public void onLoadFailed(Exception error, Drawable errorDrawable) {
                    adImage.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                    // The listener sets the bitmap itself; only a failure changes visibility.
                    adImage.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeHolder) {
                }

            });
        }
    }
}
