/*
 * Shows a dialog-style screen asking the user to turn on notifications, with its title, subtitle
 * and image taken from intent extras. Close just finishes the screen. OK opens the system
 * notification settings, reports an optional tracking event described by a JSON extra, and then
 * finishes.
 */
package com.lanrovan.dijin.sdk.setting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.providentfundsetting.R;
import com.lanrovan.dijin.base.network.MicrofundSkyline;
import com.lanrovan.dijin.sdk.setting.utils.SettingUtils;

import org.json.JSONObject;

public class NotificationDialogActivity extends Activity {

    private TextView titleView;
    private TextView subheadView;
    private TextView okButton;
    private View closeButton;
    private ImageView imageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog are ignored, so only the two buttons can dismiss it.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.notification_dialog);
        titleView = (TextView) findViewById(R.id.title);
        subheadView = (TextView) findViewById(R.id.subhead);
        okButton = (TextView) findViewById(R.id.okButton);
        closeButton = findViewById(R.id.closeBtn);
        imageView = (ImageView) findViewById(R.id.image);
        // Each extra falls back to a bundled default resource when it is absent; a value that is
        // not a valid string id makes setText throw Resources.NotFoundException.
        final int titleId = getIntent().getIntExtra("titleId", R.string.title_notification_dailog);
        int subheadId = getIntent().getIntExtra("subheadId", R.string.subhead_notification_dailog);
        int imgId = getIntent().getIntExtra("imgId", R.drawable.open_notification_bg);
        // Declared final so the click listener below can read it.
        final String buryPointJson = getIntent().getStringExtra("keyBuryPoint");

        titleView.setText(titleId);
        subheadView.setText(subheadId);
        imageView.setImageResource(imgId);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingUtils.openSystemNotificationSetting(NotificationDialogActivity.this);
                // Trace: the extra {"eventName":"e1","page":"home"} yields buryPoint("e1",
                // {"page":"home"}, true); JSON without eventName sends nothing, and malformed JSON
                // is swallowed so the screen still finishes.
                if (!TextUtils.isEmpty(buryPointJson)) {
                    try {
                        JSONObject jsonObject = new JSONObject(buryPointJson);
                        if (jsonObject != null && jsonObject.has("eventName")) {
                            String eventName = jsonObject.getString("eventName");
                            jsonObject.remove("eventName");
                            MicrofundSkyline.buryPoint(eventName, jsonObject, true);
                        }
                    } catch (Exception e) {
                    }
                }
                finish();
            }
        });
    }
}
