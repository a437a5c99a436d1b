/*
 * Shows a notice dialog over the card detail activity, with the error icon, no title and the
 * message field; set both fields before run.
 */
package com.lanrovan.android.zenlatec.app.activity;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMNoticeDialog;

class CardDetailNoticeRunnable implements Runnable {
    String message;
    DAMCardDetailActivity activity;

    @Override
    public void run() {

        DAMNoticeDialog dialog = new DAMNoticeDialog(activity, R.drawable.error, null, message);
        dialog.show();
    }
}
