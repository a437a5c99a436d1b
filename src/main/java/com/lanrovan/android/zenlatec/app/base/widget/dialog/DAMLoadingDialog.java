/*
 * A loading dialog with the LodingDialog theme and layout. It is not cancelable unless touchable
 * is passed as true.
 */
package com.lanrovan.android.zenlatec.app.base.widget.dialog;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlatec.R;

public class DAMLoadingDialog extends DAMBaseLifeDialog {

    private TextView messageView;

    private ProgressBar progressBar;

    public DAMLoadingDialog(Context context) {
        this(context, false);
    }

    public DAMLoadingDialog(Context context, boolean touchable) {
        super(context, R.style.LodingDialog);
        setContentView(R.layout.dam_dig_loading);

        // Alpha is on the 0 to 255 scale, so 200 leaves the background partly see-through.
        findViewById(R.id.llJuhua).getBackground().setAlpha(200);

        messageView = (TextView) findViewById(R.id.tvLoding);
        progressBar = (ProgressBar) findViewById(R.id.pbProgress);

        // Replaces the base class's cancelable default.
        setCancelable(touchable);
    }

}
