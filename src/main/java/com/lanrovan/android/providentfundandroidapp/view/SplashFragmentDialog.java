/*
 * Full-screen, non-cancelable splash dialog that shows a cached advert picture, lets the user skip
 * it or follow its link, and always ends by dismissing itself. A 4000 ms timeout runs on the
 * shared Handler from onActivityCreated. When Glide reports the picture ready with a positive
 * stayTime, a countdown replaces that timeout. Load failure, a missing picture, the skip label or
 * the countdown's end all go through finishSplash, which clears the handler, dismisses and posts
 * the EVENT_SP_SPLASH_PIC event. onDestroyView cancels the timer and handler work and drops view
 * references.
 */
package com.lanrovan.android.providentfundandroidapp.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanrovan.android.providentfundandroidapp.R;
import com.lanrovan.android.providentfundandroidapp.bean.MaterialsData;
import com.lanrovan.android.providentfundandroidapp.util.SplashPictureUtil;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.dijin.base.network.MicrofundSkyline;
import com.lanrovan.dijin.base.rn.UrlUtils;
import com.lanrovan.lib.common.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashFragmentDialog extends DialogFragment implements View.OnClickListener {

    private Handler handler = new Handler();
    private PictureRunnable pictureRunnable;
    private TimeOutRunnable timeOutRunnable;
    private ImageView splashImage;
    private TextView timeText;
    private CountDownTimer countDownTimer;
    private MaterialsData materials;

    /**
     * Read by TimeOutRunnable; while false, the timeout ends the splash.
     */
    private boolean pictureShown = false;

    /**
     * Glide 3 listener: returning true from onException marks the failure as handled so Glide
     * shows no error image, while returning false from onResourceReady lets Glide put the picture
     * into the ImageView.
     */
    private RequestListener glideListener = new RequestListener() {
        @Override
        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
            cancelTimeout();
            finishSplash();
            return true;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
            // The timeout is cancelled only when a countdown starts; with stayTime 0 or less the
            // 4000 ms timeout still ends the splash.
            if (materials != null && materials.stayTime > 0) {
                startCountDown(materials.stayTime);
                cancelTimeout();
            }
            // The picture becomes clickable only after it has loaded, so taps on the placeholder
            // do nothing.
            if (splashImage != null) {
                splashImage.setOnClickListener(SplashFragmentDialog.this);
            }
            return false;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setAllowEnterTransitionOverlap(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.splash_dialog, container, false);
        splashImage = (ImageView) root.findViewById(R.id.ImageView_Splash);
        timeText = (TextView) root.findViewById(R.id.TextView_Time);
        timeText.setOnClickListener(this);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The timeout is armed before loading starts, so a slow or stalled Glide load still ends
        // the splash after 4000 ms.
        scheduleTimeout();
        loadSplashPicture();
    }

    private void scheduleTimeout() {
        pictureRunnable = new PictureRunnable();
        timeOutRunnable = new TimeOutRunnable();
        handler.postDelayed(timeOutRunnable, 4000L);
    }

    private void loadSplashPicture() {
        try {
            materials = SplashPictureUtil.getInstance(getContext()).getCachedSplashPicture();
            // With no cached picture or an empty URL the splash ends at once, and the show event
            // is not tracked.
            if (materials == null || TextUtils.isEmpty(materials.imgUrl)) {
                finishSplash();
                return;
            }

            trackEvent("shanping_show");
            Glide.with(this)
                    .load(materials.imgUrl)
                    .placeholder(R.drawable.app_theme_bg)
                    .listener(glideListener)
                    .dontAnimate()
                    .into(splashImage);
        } catch (Exception e) {
            finishSplash();
        }

    }


    private void startCountDown(int time) {
        ViewUtils.show(timeText);
        // The extra 1000 ms lets the first tick show the full value; for stayTime 3000 the timer
        // runs 4000 ms, and integer division of millisUntilFinished by 1000 gives whole seconds
        // for the label.
        countDownTimer = new CountDownTimer(time + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can arrive after the view or activity is gone, so the label is updated
                // only while both are still present.
                if (timeText != null && getActivity() != null) {
                    timeText.setText(String.format(getActivity().getString(R.string.splash_time_alert), millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                cancelTimeout();
                finishSplash();
            }
        };
        countDownTimer.start();
    }

    private void cancelTimeout() {
        if (handler != null && timeOutRunnable != null) {
            handler.removeCallbacks(timeOutRunnable);
        }
        // Cleared after removal so later calls find nothing to remove.
        timeOutRunnable = null;
    }

    private void cancelPictureTask() {
        if (pictureRunnable != null && handler != null) {
            // A null token removes every pending runnable and message on this handler, including
            // the timeout, not just pictureRunnable.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void dismissDialog() {
        // Allowing state loss avoids an IllegalStateException when the splash ends after the host
        // has saved its state.
        dismissAllowingStateLoss();
    }

    private void finishSplash() {
        cancelPictureTask();
        dismissDialog();
        // Posted on every finishSplash path so other code can react to the splash ending; the
        // delayed close after a link click does not post it.
        BaseEvent event = new BaseEvent("EVENT_SP_SPLASH_PIC", null);
        EventBus.getDefault().post(event);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back presses cannot dismiss the splash; it closes only through the paths in this class.
        dialog.setCancelable(false);
        // requestFeature has to run before the dialog gets its content, which is why it is done
        // here before the view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.SplashDialogFadeOut);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageView_Splash:
                if (materials == null || TextUtils.isEmpty(materials.linkUrl)) {
                    finishSplash();
                    return;
                }
                trackEvent("shanping_click");
                UrlUtils.open(materials.linkUrl, getActivity());
                // The dialog stays for 900 ms after opening the link and then closes through
                // PictureRunnable.
                handler.postDelayed(pictureRunnable, 900);

                break;
            case R.id.TextView_Time:
                trackEvent("shanping_skip");
                finishSplash();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        // Pending timeout or picture runnables would otherwise run against a destroyed view; the
        // handler is then nulled, which cancelTimeout and cancelPictureTask check for.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (splashImage != null) {
            // Stops any Glide request still aimed at this ImageView before the reference is
            // dropped.
            Glide.clear(splashImage);
        }
        splashImage = null;
        timeText = null;
        pictureRunnable = null;
        timeOutRunnable = null;
    }

    class TimeOutRunnable implements Runnable {
        @Override
        public void run() {
            if (!pictureShown) {
                finishSplash();
            }
        }
    }

    /**
     * Closes the dialog without posting the splash-finished event, unlike finishSplash.
     */
    class PictureRunnable implements Runnable {
        @Override
        public void run() {
            cancelPictureTask();
            dismissDialog();
        }
    }


    private void trackEvent(String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (materials != null) {
                // The advert id is sent as a string; without cached materials the event is sent
                // with an empty JSON object.
                jsonObject.put("hf_advert_id", "" + materials.typeCode);
            }
        } catch (JSONException e) {
        }
        MicrofundSkyline.buryPoint(code, jsonObject, true);
    }
}
