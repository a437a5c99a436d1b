/*
 * Shows a single advert card made of an image, whose height is set from screen width, and a button
 * that opens the advert's link. init inflates the layout into the view itself and finds both
 * children. bind then fills them from a MaterialsBean, touching only the fields that are
 * non-empty.
 */
package com.lanrovan.android.djcube.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.djcube.R;
import com.lanrovan.android.djcube.DJCubeSDKManager;
import com.lanrovan.android.djcube.entity.Clickable;
import com.lanrovan.android.djcube.entity.MaterialsBean;
import com.lanrovan.android.djcube.util.PointUtil;
import com.lanrovan.android.djcube.util.ScreenUtil;

public class FrontAdvertView extends LinearLayout {

    public static final String TAG = FrontAdvertView.class.getName();

    private Context context;

    private ImageView headImage;

    private Button advertButton;

    public FrontAdvertView(Context context) {
        super(context);
        init(context);
    }

    public FrontAdvertView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FrontAdvertView(Context context,
                           @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_front_advert_card, this, true);
        setOrientation(VERTICAL);

        headImage = (ImageView) findViewById(R.id.ImageHead);
        advertButton = (Button) findViewById(R.id.ButtonAdvert);

        // Runs later from the UI thread queue; on a 1080px-wide screen the image height becomes
        // (int)(1080 × 0.48) = 518px.
        headImage.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = headImage.getLayoutParams();
                params.height = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.48F);
                headImage.setLayoutParams(params);
            }
        });
    }

    public void bind(final MaterialsBean data) {
        // A null bean changes nothing.
        if (data != null) {
            // Empty fields are skipped rather than cleared, so the text, image or click listener
            // from an earlier bind stays in place.
            if (!TextUtils.isEmpty(data.title)) {
                advertButton.setText(data.title);
            }
            if (!TextUtils.isEmpty(data.imgUrl)) {
                DJCubeSDKManager.getInstance().getImageLoader().loadImage(headImage, data.imgUrl);
            }
            if (!TextUtils.isEmpty(data.linkUrl)) {
                advertButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PointUtil.track("click_money_on_home_page");
                        // The click is tracked before the link is handed to the SDK click handler.
                        DJCubeSDKManager.getInstance().getClickHandler().onClick(new Clickable(data.linkUrl, true, true));
                    }
                });
            }
        }
    }
}
