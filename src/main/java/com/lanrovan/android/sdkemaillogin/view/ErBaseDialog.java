/*
 * Shows a modal dialog with a title, a text body and either a cancel and confirm pair or a single
 * confirm button. The constructor inflates er_dig_base, binds its views, wires all three buttons
 * to onClick, sizes the window to the display width and then fills in the texts. Each button press
 * calls the optional DialogClick listener first and then dismisses, so the listener runs while the
 * dialog is still showing.
 */
package com.lanrovan.android.sdkemaillogin.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.lib.common.utils.ViewUtils;

public class ErBaseDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private TextView contentView;
    private LinearLayout contentLayout;
    private TextView cancelView;
    private TextView confirmView;
    private TextView confirmLonelyView;
    private View dividerView;
    private View lonelyLayout, happyLayout;
    private final LayoutInflater inflater;
    public ErBaseDialog(Context context, String title, String content, boolean justOneBtn) {
        super(context, R.style.er_BaseDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.er_dig_base);
        titleView = (TextView) super.findViewById(R.id.tvTitle);
        contentView = (TextView) super.findViewById(R.id.tvContent);
        contentLayout = (LinearLayout) super.findViewById(R.id.llContent);
        cancelView = (TextView) super.findViewById(R.id.tvCancel);
        confirmView = (TextView) super.findViewById(R.id.tvConfime);
        confirmLonelyView = (TextView) super.findViewById(R.id.tvConfimeLonely);
        lonelyLayout = super.findViewById(R.id.llLonely);
        happyLayout = super.findViewById(R.id.llHappy);
        dividerView = super.findViewById(R.id.dig_divider);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        confirmLonelyView.setOnClickListener(this);
        // This later call overrides setCancelable(true) above, so the back key does not cancel the
        // dialog.
        setCancelable(false);

        //对话框中的内容根据屏幕大小进行处理
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window attributes object is changed in place so the dialog takes the display's full
        // width in pixels.
        layoutParams.width = display.getWidth();

        setTitleText(title);
        setContentText(content);

        // The single-button path casts context to Activity for the color lookup, so context must
        // be an Activity whenever justOneBtn is true.
        if(justOneBtn){
            ViewUtils.hide(happyLayout);
            ViewUtils.show(lonelyLayout);
            //修改对话框中的文字颜色
            setContentColor(((Activity)context).getResources().getColor(R.color.er_text_black));
        }

        // This check must come after setTitleText, which makes the title and divider visible
        // again; a null title leaves both hidden.
        if (title == null) {
            ViewUtils.hide(titleView);
            ViewUtils.hide(dividerView);
        }
    }
    public void setContentColor(int color){
        contentView.setTextColor(color);
    }
    public void setContentText(String text) {
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(text);
    }

    /**
     * Re-shows the title and divider on every call, so calling it after construction undoes the
     * hiding done for a null title.
     */
    public void setTitleText(String text) {
        titleView.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        titleView.setText(text);
    }

    private DialogClick clickListener;

    public void setClickListener(DialogClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Both confirm buttons report onConfirm, and any other view id does nothing; with no listener
     * set the dialog still dismisses.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCancel) {
            if (clickListener != null) clickListener.onCancel();
            dismiss();
        } else if (id == R.id.tvConfime) {
            if (clickListener != null) clickListener.onConfirm();
            dismiss();
        }else if (id == R.id.tvConfimeLonely){
            if (clickListener != null) clickListener.onConfirm();
            dismiss();
        }
    }

    public interface DialogClick {
        void onCancel();

        void onConfirm();
    }
}
