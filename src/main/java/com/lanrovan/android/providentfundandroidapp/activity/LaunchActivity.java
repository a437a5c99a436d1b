/*
 * Splash screen that moves on to MainActivity exactly once and forwards the push extras it was
 * started with. onCreate uploads stored push info, starts fetching the splash picture and sets a
 * two-second timer. The timer or the EventBus event for the fetched picture can call
 * navigateToMain, and the navigated flag lets only the first of them through. onDestroy
 * unregisters from EventBus and cancels the pending timer.
 */
package com.lanrovan.android.providentfundandroidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lanrovan.android.providentfundandroidapp.R;
import com.lanrovan.android.providentfundandroidapp.push.PushInfoManager;
import com.lanrovan.android.providentfundandroidapp.util.AppUtil;
import com.lanrovan.android.providentfundandroidapp.util.SplashPictureUtil;
import com.lanrovan.dijin.base.activity.BaseActivity;
import com.lanrovan.dijin.base.bean.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LaunchActivity extends BaseActivity {

    /**
     * Kept so onDestroy can remove exactly this callback from the handler.
     */
    private DelayDisplayRunnable delayRunnable;
    private Handler handler = new Handler();
    /**
     * Stops MainActivity from being started twice when both the timer and the splash event fire.
     */
    private boolean navigated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtil.setTranslucentStatus(this);

        setContentView(R.layout.activity_launch);

        //注册EventBus
        EventBus.getDefault().register(this);

        initPushManager();

        loadSplashPicture(this);

        delayRunnable = new DelayDisplayRunnable();
        // Sets an upper bound on the wait: after 2000 ms navigation happens even if the picture
        // event never arrives.
        handler.postDelayed(delayRunnable, 2000);
    }

    public void initPushManager() {
        PushInfoManager.getInstance().uploadLocalPushInfos();
    }

    public void loadSplashPicture(Context context) {
        SplashPictureUtil.getInstance(context).fetchSplashPicture();
    }

    class DelayDisplayRunnable implements Runnable {

        @Override
        public void run() {
            navigateToMain();
        }
    }

    private void navigateToMain() {
        if (navigated) {
            return;
        }
        navigated = true;
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startMainWithPushExtras(intent);
    }

    /**
     * 携带从推送启动的参数
     * @param intent
     */
    private void startMainWithPushExtras(Intent intent) {
        // Copies the four extras set by DeepLinkActivity or a push launch; any that are missing
        // reach MainActivity as null or false.
        Intent launchIntent = getIntent();
        if(launchIntent!=null) {
            intent.putExtra("PUSH_URL",launchIntent.getStringExtra("PUSH_URL"));
            intent.putExtra("PUSH_UUID",launchIntent.getStringExtra("PUSH_UUID"));
            intent.putExtra("PUSH_TITTLE",launchIntent.getStringExtra("PUSH_TITTLE"));
            intent.putExtra("IS_FROM_SERVICE",launchIntent.getBooleanExtra("IS_FROM_SERVICE",false));
        }
        // Zero animations make the switch from splash to main look instant.
        overridePendingTransition(0, 0);
        startActivity(intent);
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSplashEvent(BaseEvent event) {
        // Other BaseEvent names are ignored, so only the finished-picture event can cut the wait
        // short.
        if (event == null) {
            return;
        }
        if ("EVENT_FINISH_GET_SP_SPLASH_PIC".equals(event.getName())) {
            navigateToMain();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // Removing the callback keeps the timer from starting MainActivity after this screen is
        // gone.
        if(handler!=null && delayRunnable!=null) {
            handler.removeCallbacks(delayRunnable);
        }
        delayRunnable = null;
    }
}
