/*
 * Exposes a lazily created singleton; the static showLoading and hideLoading fetch the loading
 * dialog from a DAMBaseActivity and show or dismiss it. Contexts that are not a DAMBaseActivity
 * are ignored, and the dialog itself comes from the activity's getLoadingDialog, not from this
 * class.
 */
package com.lanrovan.android.zenlatec.utils;

import android.content.Context;

import com.lanrovan.android.zenlatec.app.base.DAMBaseActivity;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMLoadingDialog;

/**
 * 带单例作用的界面
 */

public class DAMLoadingDialogUtils {
    private static volatile DAMLoadingDialogUtils instance = null;

    public static DAMLoadingDialogUtils getInstance(){
        // Locks on every call, so the instance is created at most once across threads.
        synchronized (DAMLoadingDialogUtils.class){
            if (instance == null){
                instance = new DAMLoadingDialogUtils();
            }
            return instance;
        }
    }

    /**
     * Creates nothing itself; it returns whatever the activity's getLoadingDialog gives for that
     * activity.
     */
    public DAMLoadingDialog createLoadingDialog(DAMBaseActivity context){
        return context.getLoadingDialog(context);
    }

    /**
     * 显示加载动画
     */
    public static void showLoading(final Context context){
        if(context instanceof  DAMBaseActivity){
            getInstance().createLoadingDialog((DAMBaseActivity) context).show();
        }
    }

    /**
     * 隐藏加载动画
     */
    public static void hideLoading(final Context context){
        if(context instanceof  DAMBaseActivity){
            getInstance().createLoadingDialog((DAMBaseActivity) context).dismiss();
        }
    }
}
