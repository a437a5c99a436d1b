/*
 * Shows a successful bill import. showBillStatus fills in the limit and repay amounts, then asks
 * ShbRemoteClient for banners. If the first banner has both an image URL and a link, loadBanner
 * has Glide draw the image. Once the image is ready, a tap on it opens the link through
 * WebViewSDK.
 */
package com.lanrovan.android.sdkhuabeiimport.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.wacai.webview.WebViewSDK;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sdkhuabeilogin.R;
import com.lanrovan.android.sdkhuabeiimport.data.ShbBannerInfo;
import com.lanrovan.android.sdkhuabeiimport.data.ShbBannerList;
import com.lanrovan.android.sdkhuabeiimport.data.ShbBilltatus;
import com.lanrovan.android.sdkhuabeiimport.remote.ShbRemoteClient;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class ShbParseSuccView extends LinearLayout {
    private TextView repayAmountTv;
    private TextView limitAmountTv;
    private ImageView bannerImage;

    public ShbParseSuccView(Context context) {
        this(context, null);
    }

    public ShbParseSuccView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShbParseSuccView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.shb_view_import_success, this, true);

        TextView resultTitleTopTv = (TextView) view.findViewById(R.id.shb_import_result_top_title);
        TextView resultTitleSecondTv = (TextView) view.findViewById(R.id.shb_import_result_top_second_title);
        repayAmountTv = (TextView) view.findViewById(R.id.shb_import_success_middle_rapey);
        limitAmountTv = (TextView) view.findViewById(R.id.shb_import_success_middle_limit);
        bannerImage = (ImageView) view.findViewById(R.id.shb_import_success_bootom_img);

        resultTitleTopTv.setText("识别成功");
        resultTitleSecondTv.setText(getResources().getText(R.string.shb_click_finish));
    }

    public void showBillStatus(ShbBilltatus shbBilltatus) {
        limitAmountTv.setText(shbBilltatus.getLimitAmount());
        repayAmountTv.setText(shbBilltatus.getRepayAmount());

        // The listener is a raw type, so the response arrives as Object and is cast to
        // ShbBannerList.
        ShbRemoteClient.getInstance().fetchBanners(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onBannerListLoaded((ShbBannerList)response);
            }

            public void onBannerListLoaded(ShbBannerList response) {
                // The null check comes first so getBannerlist is never called on a null response.
                // Only the first banner is used.
                if(response != null && response.getBannerlist().size() > 0){
                    // Both URLs must be non-empty by StrUtils.isEmpty, so a banner with an image
                    // but no link is not loaded.
                    if(!StrUtils.isEmpty(((ShbBannerInfo) response.getBannerlist().get(0)).getImgUrl()) && !StrUtils.isEmpty(((ShbBannerInfo) response.getBannerlist().get(0)).getLinkUrl())){
                        loadBanner(getContext(), ((ShbBannerInfo) response.getBannerlist().get(0)).getImgUrl(),((ShbBannerInfo) response.getBannerlist().get(0)).getLinkUrl());
                    }
                }
            }

        }, new WacErrorListener() {
            // Banner errors are ignored, and the image view keeps what the layout gave it.
            @Override
            public void onErrorResponse(WacError wacError) {

            }
        });
    }

    /**
     * context and linkurl are final because the anonymous listener captures them for the click
     * handler.
     */
    public void loadBanner( final Context context, String imageurl, final String linkurl) {
        // skipMemoryCache(false) keeps the memory cache in use, and DiskCacheStrategy.SOURCE
        // stores the downloaded source data on disk.
        Glide.with(context).load(imageurl).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide run its default failure handling. No click listener
                // is added in this case, so a failed image gets no link from this call.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // The click listener is attached only after the image has loaded. Returning false
                // in both branches still lets Glide put the drawable into bannerImage.
                if (null == bannerImage) {
                    return false;
                } else {
                    bannerImage.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebViewSDK.open(context, linkurl);
                        }
                    });
                    return false;
                }
            }
        }).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(bannerImage);
    }
}
