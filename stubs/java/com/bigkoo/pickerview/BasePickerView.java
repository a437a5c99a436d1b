/*
 * Stand-in for Android-PickerView 3.x (com.contrarywind:Android-PickerView, package
 * com.bigkoo.pickerview), which no registry serves: the base of the two pickers, a dialog with a
 * title and a submit button over the wheels a subclass adds. Only the members the app calls.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    protected Dialog dialog;
    protected String title = "";
    protected String submitText = "确定";

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /** The wheels of this picker, below the title. */
    protected abstract View createWheels();

    /** Hands the wheels' selection to the listener. */
    public abstract void returnData();

    public void show() {
        if (dialog == null) {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            content.addView(titleView);
            content.addView(createWheels());
            Button submit = new Button(context);
            submit.setText(submitText);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData();
                    dismiss();
                }
            });
            content.addView(submit);
            dialog = new Dialog(context);
            dialog.setContentView(content);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
