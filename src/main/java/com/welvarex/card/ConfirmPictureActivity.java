/*
 * Shows the bitmap held in the static LFGlobalVar.sCardBitmap and lets the user go back, retake,
 * or accept it. Accepting sends a ConfirmPictureEvent through the default EventBus before
 * finishing, so the choice reaches other components through the bus rather than through a result
 * Intent. Going back and retaking both close this screen without sending the event.
 */
package com.welvarex.card;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvarex.base.LFGlobalVar;
import com.welvarex.event.ConfirmPictureEvent;
import com.welvarex.view.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认图片页
 */
public class ConfirmPictureActivity extends Activity {

    private final static String TAG = "ConfirmPictureActivity";

    private ImageView mIvBack;
    private RoundedImageView mRivConfirmPicture;
    private TextView mTvReCapture;
    private TextView mTvUse;

    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_picture);
        // initView must run first, because initData draws into mRivConfirmPicture, which stays
        // null until it is found there.
        initView();
        initData();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.id_iv_back);
        mRivConfirmPicture = (RoundedImageView) findViewById(R.id.id_riv_confirm_picture);
        mTvReCapture = (TextView) findViewById(R.id.tv_recapture);
        mTvUse = (TextView) findViewById(R.id.tv_use);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvReCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retake goes through onBackPressed rather than calling finish directly, so any
                // back handling still applies.
                onBackPressed();
            }
        });
        mTvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is passed to c on the default bus before finish, while this activity
                // is still alive.
                EventBus.getDefault().c(new ConfirmPictureEvent());
                finish();
            }
        });
    }

    private void initData() {
        mBitmap = LFGlobalVar.sCardBitmap;
        mRivConfirmPicture.setImageBitmap(mBitmap);

    }
}
