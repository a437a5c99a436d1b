/*
 * Shows a modal loading dialog from the er_loading layout, with a progress bar, a message view and
 * a partly transparent panel behind them.
 */
package com.lanrovan.android.sdkemaillogin.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrovan.android.sdkemaillogin.R;

public class ErLoadingDialog extends Dialog {
    private TextView messageView;

    private ProgressBar progressBar;

    public ErLoadingDialog(Context context){
        this(context,true);
    }
    /**
     * isTouchOutClose ends up as the cancelable flag, which governs the back key; a touch outside
     * never closes the dialog.
     */
    public ErLoadingDialog(Context context, boolean isTouchOutClose) {
        super(context, R.style.er_LodingDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.er_loading);

        View layJuhuaLoding = findViewById(R.id.llJuhua);
        // An alpha of 200 out of 255 leaves the panel about 78 percent opaque.
        layJuhuaLoding.getBackground().setAlpha(200); // 0~255透明度值
        messageView = (TextView) super.findViewById(R.id.tvLoding);
        progressBar=(ProgressBar)findViewById(R.id.pbProgress);
        setCancelable(isTouchOutClose);

    }

    /**
     * Calls Dialog.hide only while the dialog is showing.
     */
    @Override
    public void hide() {
        if (isShowing()) {
            super.hide();
        }
    }
}
