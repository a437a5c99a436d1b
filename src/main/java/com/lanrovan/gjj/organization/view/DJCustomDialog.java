/*
 * Dialog with a title and two text buttons whose texts and click listeners are held in fields and
 * copied onto the views only when show is called.
 */
package com.lanrovan.gjj.organization.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.providentfundorganization.R;

/**
 * 自定义对话框
 */
public class DJCustomDialog extends Dialog {

    private String titleText;

    private String positiveText;

    private String negativeText;

    private TextView titleView;

    private TextView negativeButton;

    private TextView positiveButton;

    private View.OnClickListener positiveListener;

    private View.OnClickListener negativeListener;

    protected DJCustomDialog(Context context) {
        super(context);
    }

    /**
     * Precondition: the three view fields must reference views before show runs, since each one is
     * dereferenced here.
     */
    @Override
    public void show() {


        Window dialogWindow = getWindow();
        // Sets the window background to the translucence_bg drawable on every show.
        dialogWindow.setBackgroundDrawableResource(R.drawable.translucence_bg);

        titleView.setText(titleText);

        positiveButton.setText(positiveText);

        positiveButton.setOnClickListener(positiveListener);

        negativeButton.setText(negativeText);
        negativeButton.setOnClickListener(negativeListener);

        super.show();
    }

}
