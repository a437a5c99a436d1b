/*
 * Abstract RelativeLayout base that loads a remote image into imageView with Glide and, once the
 * image is ready, makes it clickable to open a link through the OnOpenWebClick callback.
 * Subclasses must assign imageView and progressLayout before loadImage runs, since this class
 * never sets them.
 */
package com.lanrovan.android.sdkemaillogin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanrovan.sdk.billbase.view.BBParseSuccView;

public abstract class ErParseBaseView extends RelativeLayout {
    /**
     * Neither view field is assigned here; a subclass must set both.
     */
    ImageView imageView;
    LinearLayout progressLayout;
    public BBParseSuccView.OnOpenWebClick openWebClick;

    public ErParseBaseView(Context context) {
        this(context,null);
    }

    public ErParseBaseView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ErParseBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
    /**
     * Makes progressLayout visible, then starts an asynchronous Glide load of imageurl; Glide
     * expects this call on the main thread.
     */
    public void loadImage(Context context,String imageurl ,final String linkurl,final BBParseSuccView.OnOpenWebClick openwebclick){
        progressLayout.setVisibility(VISIBLE);
        Glide.with(context)
                .load(imageurl)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its normal failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource,
                                                   String model,
                                                   Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache,
                                                   boolean isFirstResource) {
                        // A click opens the link through the openWebClick field set by
                        // setOnOpenWebClick, which must be non-null by then.
                        if (imageView!= null)
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openWebClick.onOpenWeb(linkurl);
                            }
                        });
                        // Returning false lets Glide place the loaded image into imageView itself.
                        return false;
                    }

                })
                .skipMemoryCache(false)  // 使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)  // 缓存从服务器下载回来的原始数据
                .into(imageView);
    }

    //设置跳转到浏览器的返回，详细的实现在点击接口中处理
    public void setOnOpenWebClick(BBParseSuccView.OnOpenWebClick openwebclick){
        // May be set before or after loadImage, because the click handler reads the field only at
        // click time.
        this.openWebClick=openwebclick;
    }
}
