/*
 * A loading dialog built from the dig_loading layout. Touching outside it never dismisses it, and
 * back-key cancelling follows isCancelable, which the one-argument constructor sets to false.
 */
package com.lanrovan.android.creditbaseui.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sdkcreditbaseui.R;

public class CbLoadingDialog extends Dialog{

    public CbLoadingDialog(Context context) {
        this(context,false);
    }
    public CbLoadingDialog(Context context, boolean isCancelable) {
        super(context, R.style.CbLodingDialog);
        // Overridden by the setCancelable(isCancelable) at the end, so that final call decides.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        setContentView(R.layout.dig_loading);
        
        
        View v=findViewById(R.id.llJuhua);
        
        // Alpha 200 out of 255 makes the llJuhua background partly transparent; a view without a
        // background would throw NullPointerException here.
        v.getBackground().setAlpha(200);
        
        loadingText=(TextView) this.findViewById(R.id.tvLoding);
        progressBar=(ProgressBar)findViewById(R.id.pbProgress);
        
        this.setCancelable(isCancelable);
    }
    private TextView loadingText;
    private ProgressBar progressBar;
    

}
