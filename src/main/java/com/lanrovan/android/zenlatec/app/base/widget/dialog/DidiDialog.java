/*
 * Shows an event pop-up with an image and a close button for a given activity and event id.
 * bindUrl makes the image clickable: a click records an analytics event, hands the url to the
 * SDK's external listener when one is registered, dismisses, and then calls onConfirm. The close
 * button dismisses and calls onCancel. The click callback starts as a no-op, so both paths work
 * before setClickListener is called.
 */
package com.lanrovan.android.zenlatec.app.base.widget.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.jalvotra.point.PointSDK;
import com.zenlatec.R;
import com.lanrovan.android.zenlatec.DebtAssetSDKManager;

/**
 * 活动弹窗
 */

public class DidiDialog extends DAMBaseLifeDialog {
    private ImageView closeView;
    private Activity activity;
    private ImageView eventImage;
    /**
     * Zero means no event id; bindUrl then tracks the encoded url instead.
     */
    private long eventId = 0;//活动Id
    private DAMBaseDialog.DialogClick clickListener = new DAMBaseDialog.DialogClick() {
        @Override
        public void onConfirm() {

        }

        @Override
        public void onCancel() {

        }
    };

    public interface DialogClick {
    }

    public DidiDialog(Activity context,long eventId) {
        super(context, R.style.BaseDialog);
        activity=context;
        this.eventId=eventId;
        setContentView(R.layout.dam_dialog_event);
        initViews();
    }

    private void initViews() {
        closeView = (ImageView) findViewById(R.id.ivClose);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListener.onCancel();
            }
        });
        eventImage=(ImageView)findViewById(R.id.ivEvent);
    }

    public void setEventImage(Bitmap bitmap){
        eventImage.setImageBitmap(bitmap);
    }
    /**
     * Until this is called, clicking the image does nothing; calling it again replaces the earlier
     * url.
     */
    public void bindUrl(final String url) {
        eventImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 运营点击数据统计
                if (eventId != 0) {//有活动id时统计活动id
                    PointSDK.trackEventWithParam("POPUP_WINDOW_CLICK_LABE","" + eventId);

                } else {//否则统计url
                    // Uri.encode percent-escapes the url so it goes into the analytics parameter
                    // as a single value.
                    PointSDK.trackEventWithParam("POPUP_WINDOW_CLICK_LABE",Uri.encode(url));
                }

                // 交由外部监听处理url
                if (DebtAssetSDKManager.getListener() != null) {
                    DebtAssetSDKManager.getListener().handlerUrl(activity,url);
                }
                dismiss();
                clickListener.onConfirm();
            }
        });

    }

    public void setClickListener(DAMBaseDialog.DialogClick listener) {
        clickListener = listener;
    }
}
