/*
 * Shows a freeze notice dialog over the card detail activity. Both url and activity must be set
 * before run. The bold right-hand "立即前往" (go now) button is wired as cancel, so onCancel passes
 * url to the activity's handleUrl.
 */
package com.lanrovan.android.zenlatec.app.activity;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMBaseDialog;

class CardDetailFreezeRunnable implements Runnable {
    String url;
    DAMCardDetailActivity activity;

    @Override
    public void run() {
        DAMBaseDialog dialog = new DAMBaseDialog(activity, activity.getString(R.string.mail_freeze_title), activity.getString(R.string.mail_freeze_content), false);
        dialog.setConfirmText("取消");
        dialog.setCancelText("立即前往");
        dialog.setCancelBold(true);
        dialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
            @Override
            public void onCancel() {
                activity.handleUrl( url);
            }

            @Override
            public void onConfirm() {
            }
        });
        dialog.show();
    }
}
