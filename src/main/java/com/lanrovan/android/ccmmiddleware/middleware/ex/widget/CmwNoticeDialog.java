package com.lanrovan.android.ccmmiddleware.middleware.ex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带图标的提示框：图标、可选标题、内容，确定与关闭两个按钮
 */
public class CmwNoticeDialog extends Dialog {

    public interface DialogBtnClick {
        void onConfirmClick();

        void onCloseClick();
    }

    private DialogBtnClick btnClick;

    public CmwNoticeDialog(Activity activity, int iconRes, String title, String content) {
        super(activity);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);

        ImageView icon = new ImageView(activity);
        icon.setImageResource(iconRes);
        layout.addView(icon);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            layout.addView(titleView);
        }
        TextView contentView = new TextView(activity);
        contentView.setText(content);
        contentView.setPadding(0, padding, 0, padding);
        layout.addView(contentView);

        Button confirm = new Button(activity);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            if (btnClick != null) {
                btnClick.onConfirmClick();
            }
            dismiss();
        });
        layout.addView(confirm);
        Button close = new Button(activity);
        close.setText(android.R.string.cancel);
        close.setOnClickListener(v -> {
            if (btnClick != null) {
                btnClick.onCloseClick();
            }
            dismiss();
        });
        layout.addView(close);
        setContentView(layout);
    }

    public void setBtnClick(DialogBtnClick btnClick) {
        this.btnClick = btnClick;
    }
}
