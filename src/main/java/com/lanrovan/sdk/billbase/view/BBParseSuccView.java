/*
 * Inflates the import-success layout, forwards the success button to onImportBank of the failure
 * view's OnBtnClick, and can show a banner image loaded with Glide. loadBanner makes the banner
 * area visible at once, but it attaches the banner's click handler only after the image has
 * loaded. The link URL is then passed to whichever OnOpenWebClick is stored in openWebListener at
 * tap time. setSuccText only replaces the second status text.
 */
package com.lanrovan.sdk.billbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sdkbillimportbase.R;

public class BBParseSuccView extends RelativeLayout {

    public interface OnOpenWebClick {
        public void onOpenWeb(String linkurl);
    }

    public interface OnBtnClick {
    }

    TextView successBtn;
    TextView successDecs;
    ImageView banner;
    LinearLayout bannerLayout;
    /**
     * Uses BBParseFailedView's interface rather than the local one, so one callback object can
     * serve both the failure and success screens.
     */
    public BBParseFailedView.OnBtnClick btnClick;
    public OnOpenWebClick openWebListener;

    public BBParseSuccView(Context context) {
        this(context, null);
    }

    public BBParseSuccView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBParseSuccView(Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.bb_parse_success, this, true);
        successBtn = (TextView) findViewById(R.id.success_btn);
        successDecs = (TextView) findViewById(R.id.suc_status_decs_2);
        banner = (ImageView) findViewById(R.id.banner);
        bannerLayout = (LinearLayout) findViewById(R.id.banner_ly);

        // btnClick is read at tap time without a null check, so setOnBtnClick must be called
        // before the first tap.
        successBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick.onImportBank();
            }
        });
    }

    public void setSuccText(String decs) {
        successDecs.setText(decs);
    }

    /**
     * Makes bannerLayout visible before the load starts, so the area shows even if the image later
     * fails.
     */
    public void loadBanner(Context context, String imageurl, final String linkurl, OnOpenWebClick
            openwebclick) {
        bannerLayout.setVisibility(View.VISIBLE);
        // A null openwebclick keeps any listener set earlier through setOnOpenWebClick instead of
        // clearing it.
        if (openwebclick != null) {
            openWebListener = openwebclick;
        }
        // Both callbacks return false, so Glide still does its default work: it sets the drawable
        // into banner on success and handles the error itself on failure.
        Glide.with(context).load(imageurl).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String s, Target<GlideDrawable> glideDrawableTarget,
                             boolean b) {

                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable>
                    glideDrawableTarget, boolean b, boolean b1) {

                // The click handler is attached only on a successful load, so a banner whose image
                // failed gets no new handler from this call.
                if (banner != null) {
                    banner.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The link goes to the openwebclick argument when one was passed,
                            // otherwise to the listener from setOnOpenWebClick.
                            openWebListener.onOpenWeb(linkurl);
                        }
                    });
                }
                return false;
            }
        }).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(banner);
    }

    public void setOnBtnClick(BBParseFailedView.OnBtnClick onBtnClick) {
        this.btnClick = onBtnClick;
    }

    public void setOnOpenWebClick(OnOpenWebClick onOpenWebClick) {
        this.openWebListener = onOpenWebClick;
    }
}
