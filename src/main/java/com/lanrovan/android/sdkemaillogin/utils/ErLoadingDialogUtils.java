/*
 * Shows and hides the loading dialog of an ErBaseActivity through a lazily created singleton. A
 * context of any other type is ignored. The dialog comes from the activity's own getLoadingDialog,
 * so show and dismiss act on whatever that method returns for the activity.
 */
package com.lanrovan.android.sdkemaillogin.utils;

import android.content.Context;

import com.lanrovan.android.sdkemaillogin.activity.ErBaseActivity;
import com.lanrovan.android.sdkemaillogin.view.ErLoadingDialog;

/**
 * Description：加载框工具类
 */
public class ErLoadingDialogUtils {

    private volatile static ErLoadingDialogUtils instance;

    public static ErLoadingDialogUtils getInstance() {
        // The lock is taken on every call, not only the first, so only one instance is ever
        // created.
        synchronized (ErLoadingDialogUtils.class) {
            if (instance == null) {
                instance = new ErLoadingDialogUtils();
            }

            return instance;
        }
    }

    public ErLoadingDialog createLoadingDialog(ErBaseActivity context) {
        return context.getLoadingDialog(context);
    }

    public static void showLoading(Context context) {
        if (context instanceof ErBaseActivity) {
            getInstance().createLoadingDialog((ErBaseActivity) context).show();
        }

    }

    public static void hideLoading(Context context) {
        if (context instanceof ErBaseActivity) {
            getInstance().createLoadingDialog((ErBaseActivity) context).dismiss();
        }
    }
}
