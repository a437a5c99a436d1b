package com.lanrovan.sdk.ui.dialog;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatDialog;

import com.lanrovan.sdk.ui.R;

/**
 * Base of the iOS-style dialogs: themed with UIOSStyleDialog, its content is the layout the
 * subclass names, set before the subclass constructor looks up its views.
 */
public abstract class UIOSStyleDialog extends AppCompatDialog
{
    public UIOSStyleDialog(Context context)
    {
        super(context, R.style.UIOSStyleDialog);
        setContentView(getLayoutId());
    }

    @LayoutRes
    protected abstract int getLayoutId();
}
