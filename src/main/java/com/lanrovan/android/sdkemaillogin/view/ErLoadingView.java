package com.lanrovan.android.sdkemaillogin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner the QQ-mail bind page shows while it logs in.
 */
public class ErLoadingView extends ProgressBar {
    public ErLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
