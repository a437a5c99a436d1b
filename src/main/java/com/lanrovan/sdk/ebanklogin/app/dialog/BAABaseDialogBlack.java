package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.sdkebanklogin.R;

/**
 * Base of the dark dialogs that are shown as fragments.
 */
public class BAABaseDialogBlack extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.BAABaseDialog);
    }
}
