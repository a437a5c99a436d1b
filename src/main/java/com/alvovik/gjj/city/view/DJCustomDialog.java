/*
 * Dialog that, on show, gives its window a translucent background drawable and pushes the stored
 * title, positive and negative labels and click listeners onto their text views before calling the
 * base show.
 */
package com.alvovik.gjj.city.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bravonia.R;

public class DJCustomDialog extends Dialog {

    private TextView titleView;
    private String titleText;

    private TextView positiveButton;
    private String positiveText;
    private View.OnClickListener positiveListener;

    private TextView negativeButton;
    private String negativeText;
    private View.OnClickListener negativeListener;


    /**
     * The three text views must be set before show is called, since each is used without a null
     * check.
     */
    @Override
    public void show() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.drawable.translucence_bg);
        titleView.setText(titleText);
        positiveButton.setText(positiveText);
        positiveButton.setOnClickListener(positiveListener);

        negativeButton.setText(negativeText);
        negativeButton.setOnClickListener(negativeListener);
        super.show();
    }

    protected DJCustomDialog(Context context) {
        super(context);
    }
}
