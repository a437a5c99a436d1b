/*
 * Keeps one shared loading dialog across calls, built for the context last passed to show. show
 * builds a new dialog when the context changes and displays it unless it is already showing.
 * dismiss hides it and clears both shared fields, so the next show builds a fresh one.
 */
package com.lanrovan.android.creditbaseui.utils;

import android.app.Activity;
import android.content.Context;

import com.lanrovan.android.creditbaseui.ui.CbLoadingDialog;

public class CbDialogUtils {

    private static CbLoadingDialog dialog = null;
    private static Context dialogContext = null;

    public static void show(Context context) {
        if (context != null) {
            // If the activity is finishing, the stored dialog is dropped without being dismissed
            // and nothing is shown.
            if (!isActivityAlive(context)) {
                dialog = null;
                return;
            } else {
                // Contexts are compared by reference, so a different Activity instance gets a new
                // dialog. The old dialog is not dismissed here.
                if (dialog == null || dialogContext != context) {
                    dialog = new CbLoadingDialog(context);
                    dialogContext = context;
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                }
            }
            // Exceptions from show are swallowed, and the dialog stays stored.
            try {
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The argument is only checked for null; any non-null context dismisses the shared dialog.
     */
    public static void dismiss(Context context) {
        if (context != null) {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                    dialogContext = null;
                }
            } catch (Exception mException) {
                // Only dialog is cleared here, and dialogContext keeps its old value. The next
                // show still builds a new dialog because dialog is null.
                dialog = null;
            }
        }
    }

    /**
     * Precondition: context must be an Activity, because it is cast directly.
     */
    public static boolean isActivityAlive(Context context) {
        Activity activity = (Activity) context;
        return !activity.isFinishing();
    }
}
