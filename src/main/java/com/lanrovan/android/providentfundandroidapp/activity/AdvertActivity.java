/*
 * Shows a popup advert image passed in through intent extras. onCreate reads the image URL, link,
 * advert id and login flag, then picks the GIF or still-image loader by the URL suffix. Tapping
 * the image logs a click event and opens the link, routing through login first when the flag is
 * "1" and no token exists. The close button only finishes, and openAdvertUrl is the exit after a
 * tap on the image.
 */
package com.lanrovan.android.providentfundandroidapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lanrovan.android.djcube.util.NeutronUtil;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.providentfundandroidapp.R;
import com.lanrovan.android.providentfundandroidapp.util.ImageUtil;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.network.MicrofundSkyline;
import com.lanrovan.dijin.base.rn.UrlUtils;
import com.lanrovan.dijin.base.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, which only runs further
        // down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A touch outside the window finishes the activity, so it is dismissed like a dialog.
        setFinishOnTouchOutside(true);

        String imageUrl = getIntent().getStringExtra("imageUrl");
        final String url = getIntent().getStringExtra("url");
        final String advertId = getIntent().getStringExtra("advertId");
        final String needLogin = getIntent().getStringExtra("needLogin");

        // With no image there is nothing to show, so the activity ends before any layout is set.
        if (TextUtils.isEmpty(imageUrl)) {

            finish();

        } else {

            setContentView(R.layout.activity_advert);

            ImageView drawView = (ImageView) findViewById(R.id.imageView);

            // Only a URL ending exactly in ".gif" uses the animated loader; a query string after
            // the suffix sends it to loadImage.
            if (imageUrl.endsWith(".gif")) {
                ImageUtil.loadGif(this, imageUrl, drawView);
            } else {
                ImageUtil.loadImage(this, imageUrl, drawView);
            }

            drawView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // An empty advert id still sends the click event, with an empty parameter
                        // object.
                        if(!TextUtils.isEmpty(advertId)) {
                            jsonObject.put("hf_advert_id", advertId);
                        }
                        MicrofundSkyline.buryPoint("click_AdvertPop", jsonObject);
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String token = BaseSDKManager.getInstance().getHostInfoExtractor().getToken();
                    // MainActivity passes needLogin as String.valueOf of a number, so only the
                    // text "1" asks for login; any other value or null opens the link at once.
                    if("1".equals(needLogin) && StringUtils.isEmpty(token)) {
                        NeutronUtil.openNeutron(AdvertActivity.this,"nt://provident-fund-login/login",new INeutronCallBack() {
                            @Override
                            public void onDone(Object o) {
                                openAdvertUrl(url);
                            }

                            @Override
                            public void onError(Error error) {

                            }
                        });
                    }else {
                        openAdvertUrl(url);
                    }

                }
            });

            findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Finishing right after opening keeps the popup from staying under the page it opened.
     */
    private void openAdvertUrl(String url){

        UrlUtils.open(url, AdvertActivity.this);
        finish();
    }

}
