/*
 * Base for the app's dialogs: back closes them by default and outside touches do not. A context
 * implementing DAMIActivityContext is given each new dialog through addDialog.
 */
package com.lanrovan.android.zenlatec.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lanrovan.android.zenlatec.app.base.DAMIActivityContext;

public class DAMBaseLifeDialog extends Dialog {

    public DAMBaseLifeDialog(Context context, int themeId) {
        super(context, themeId);
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        if (context instanceof DAMIActivityContext) {
            DAMIActivityContext activityContext = (DAMIActivityContext) context;
            activityContext.addDialog(this);
        }
    }
}
