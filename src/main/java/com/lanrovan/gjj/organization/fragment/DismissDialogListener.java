/*
 * Dismisses the DJCustomDialog in its dialog field on click; that field must be set before the
 * first click.
 */
package com.lanrovan.gjj.organization.fragment;

import android.view.View;

import com.lanrovan.gjj.organization.view.DJCustomDialog;

class DismissDialogListener implements View.OnClickListener {
    DJCustomDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
