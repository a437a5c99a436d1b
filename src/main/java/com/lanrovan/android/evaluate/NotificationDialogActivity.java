/*
 * Prompts the user to turn notifications on; EvaluateDialog starts it after a successful submit
 * when notifications are off. Closing it toasts a thanks and finishes. Tapping open logs an event,
 * opens the notification settings and sets openClicked, so when the user returns and onResume
 * runs, the activity finishes with the same toast. finish is overridden so that every exit has no
 * transition animation.
 */
package com.lanrovan.android.evaluate;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalia.R;
import com.lanrovan.android.skyline.Skyline;

/**
 * app未打开消息通知时的提示
 */
public class NotificationDialogActivity extends Activity{

    private ImageView closeButton;
    private TextView openButton;
    private boolean openClicked=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ss_notification_dialog);
        closeButton=findViewById(R.id.iv_close);
        openButton=findViewById(R.id.tv_open);
        openClicked=false;
        configureWindow();
        // Listeners are attached after setContentView and the lookups, which they need for
        // non-null views.
        initListeners();
    }

    private void initListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.showToast(NotificationDialogActivity.this, "我们已收到你的反馈");
                finish();
            }
        });
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openClicked=true;
                Skyline.trackEvent(SkyLineConstant.CLICK_OPEN_NOTICE_ON_RATE_WINDOW);
                Util.openNotificationSettings(getApplicationContext());
            }
        });
    }

    private void configureWindow() {
        final Window window=getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        params.gravity= Gravity.CENTER;
        params.width= ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first start, when openClicked is still false. So the activity
        // closes itself only on a return after the open tap.
        if(openClicked){
            finish();
            Util.showToast(this,"我们已收到你的反馈");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(), so the close plays no exit animation.
        overridePendingTransition(0, 0);
    }
}
