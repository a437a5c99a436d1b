package com.lanrovan.android.sdkloanlogin.pickerview.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.android.sdkloanlogin.contrarywind.view.WheelView;
import com.lanrovan.android.sdkloanlogin.pickerview.configure.PickerOptions;

/**
 * A picker at the bottom of the screen: a title bar (cancel, title, submit) over a row of wheels.
 */
public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final LinearLayout wheels;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(options.context);
        titleBar.setBackgroundColor(options.titleBgColor);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button("取消", options.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(options.context);
        title.setText(options.titleText);
        title.setTextColor(options.titleColor);
        title.setTextSize(options.titleTextSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(options.submitText == null ? "确定" : options.submitText, options.submitColor);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);

        wheels = new LinearLayout(options.context);
        wheels.setBackgroundColor(options.wheelBgColor);
        root.addView(titleBar);
        root.addView(wheels);

        dialog = new Dialog(options.context);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(options.backgroundId));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(options.context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(options.submitCancelTextSize);
        button.setPadding(32, 24, 32, 24);
        return button;
    }

    protected WheelView addWheel(String label) {
        WheelView wheel = new WheelView(options.context);
        wheel.setTextSize(options.contentTextSize);
        wheel.setTextColorCenter(options.centerTextColor);
        wheel.setTextColorOut(options.outerTextColor);
        wheel.setDividerColor(options.dividerColor);
        if (label != null && !label.isEmpty()) {
            wheel.setLabel(label);
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Tells the listener what the wheels show; v is the submit button. */
    protected abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
