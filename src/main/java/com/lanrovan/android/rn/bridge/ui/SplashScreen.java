/*
 * Shows and hides a single splash dialog held in a static field, and does the dialog work on the
 * main thread so either method may be called from any thread. show builds the dialog from the
 * configured splash view and then clears that configuration, so a configured splash is used up by
 * its first display. hide dismisses the dialog when it is showing and always drops the reference,
 * after which isShow reports false.
 */
package com.lanrovan.android.rn.bridge.ui;

import android.app.Activity;
import android.app.Dialog;

import com.lanrovan.android.rn.bridge.R;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 控制启动画面的显示与隐藏. 启动画面使用配置中的splashView, 在主线程上以Dialog的形式显示.
 */
public class SplashScreen {

    /**
     * Only one splash exists at a time: a later show overwrites this reference, and only the
     * dialog referenced here can be hidden.
     */
    private static Dialog mSplashDialog;

    /**
     * 在给定的Activity上显示启动窗口.
     *
     * @param activity Activity
     * @param fullScreen 启动窗口是否全屏显示
     */
    public static void show(final Activity activity, final boolean fullScreen) {
        if (activity == null) {
            return;
        }

        // An empty Observable emits only completion, so observeOn makes onCompleted run on the
        // main thread; it serves as a way to post the work there.
        Observable.empty().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // No dialog is created for an activity that is finishing, and in that case
                        // the splash configuration is left in place.
                        if (!activity.isFinishing()) {
                            mSplashDialog = new Dialog(activity, fullScreen ? R.style.RN_SplashScreen_Fullscreen : R.style.RN_SplashScreen_SplashTheme);
                            mSplashDialog.setOwnerActivity(activity);
                            mSplashDialog.setContentView(ReactBridgeSDK.getReactConfiguration().getSplash().splashView);
                            // Clearing the splash configuration here is what limits the splash to
                            // one showing, since WacReactActivity checks getSplash() for null
                            // before calling show.
                            ReactBridgeSDK.getReactConfiguration().setSplash(null);
                            mSplashDialog.setCancelable(false);
                            if (!mSplashDialog.isShowing()) {
                                mSplashDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // ignore
                    }

                    @Override
                    public void onNext(Object o) {
                        // ignore
                    }
                });

    }

    /**
     * 开启一个非全屏的启动窗口.
     *
     * @param activity Activity
     * @see #show(Activity, boolean)
     */
    public static void show(final Activity activity) {
        show(activity, false);
    }


    /**
     * 隐藏启动窗口.
     */
    public static void hide() {
        Observable.empty().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        if (mSplashDialog != null && mSplashDialog.isShowing()) {
                            // When the owner activity is finishing, the dismiss is skipped, but
                            // the reference is still cleared below.
                            if (mSplashDialog.getOwnerActivity() != null) {
                                if (!mSplashDialog.getOwnerActivity().isFinishing()) {
                                    mSplashDialog.dismiss();
                                }
                            } else {
                                mSplashDialog.dismiss();
                            }
                        }
                        mSplashDialog = null;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // ignore
                    }

                    @Override
                    public void onNext(Object o) {
                        // ignore
                    }
                });
    }

    /**
     * 判断启动窗口是否正在展示
     *
     * @return true 正在展示
     */
    public static boolean isShow() {
        return mSplashDialog != null && mSplashDialog.isShowing();
    }
}
