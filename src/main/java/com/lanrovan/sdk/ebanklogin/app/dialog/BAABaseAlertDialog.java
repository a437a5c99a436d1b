/*
 * Builds a generic alert dialog with a title, a body that is either a text line or an inflated
 * layout, and either a cancel/confirm pair or a single confirm button. Button clicks go through
 * onClick to onCancel or onConfirm. Subclasses override those two to act and then call super to
 * dismiss. Subclasses fill the body with setContent or inflateContent from their own constructor,
 * after this constructor has looked up the views.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdkebanklogin.R;
import com.lanrovan.lib.common.utils.ViewUtils;

public class BAABaseAlertDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private TextView contentView;
    private TextView cancelBtn;
    private TextView confirmBtn;
    private TextView confirmLonelyBtn;
    // 提示框
    private LinearLayout contentLayout;
    /**
     * Kept so that inflateContent can inflate layouts after construction.
     */
    private final LayoutInflater inflater;

    public BAABaseAlertDialog(Context context) {
        super(context, R.style.BAABaseDialog);
        setContentView(R.layout.baa_dig_base);
        this.titleView = (TextView) this.findViewById(R.id.tvTitle);
        this.contentView = (TextView) this.findViewById(R.id.tvContent);
        this.contentLayout = (LinearLayout) this.findViewById(R.id.llContent);
        this.cancelBtn = (TextView) this.findViewById(R.id.tvCancel);
        this.confirmBtn = (TextView) this.findViewById(R.id.tvConfirm);
        this.confirmLonelyBtn = (TextView) this.findViewById(R.id.tvConfirmLonely);

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.cancelBtn.setOnClickListener(this);
        this.confirmBtn.setOnClickListener(this);
        this.confirmLonelyBtn.setOnClickListener(this);
        
        // lp is the dialog window's attribute object; only its width is set, to the display width.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
        Display display = wm.getDefaultDisplay();  
        WindowManager.LayoutParams lp = getWindow().getAttributes();  
        lp.width = display.getWidth();  
    }

    /**
     * 是否显示操作按钮
     * 
     * @param visible
     */
    public void showLonelyButtons(boolean visible) {
        // Shows one of the two button rows and hides the other.
        if (visible) {
            ViewUtils.show(this.findViewById(R.id.llLonely));
            ViewUtils.hide(this.findViewById(R.id.llHappy));
        } else {
            ViewUtils.hide(this.findViewById(R.id.llLonely));
            ViewUtils.show(this.findViewById(R.id.llHappy));
        }
    }

    /**
     * 添加对话框内容
     * 
     * @param resId 字符资源
     */
    public void setContent(int resId) {
        // Makes the text body visible; a layout added by inflateContent stays shown as well.
        this.contentView.setVisibility(View.VISIBLE);
        this.contentView.setText(resId);
    }

    /**
     * 添加对话框内容
     * 
     * @param layoutId 布局资源
     */
    public void inflateContent(int layoutId) {
        // Inflated without a parent, so the resource root's layout attributes are not applied;
        // each call appends another child instead of replacing earlier ones.
        View v = inflater.inflate(layoutId, null);
        if (v != null) {
            this.contentView.setVisibility(View.GONE);
            this.contentLayout.setVisibility(View.VISIBLE);
            this.contentLayout.addView(v);
        }
    }

    public void onCancel() {
        dismiss();
    }

    public void onConfirm() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Both confirm buttons map to onConfirm; the checks are separate ifs, but a view has one
        // id, so at most one of them runs.
        if (R.id.tvCancel == v.getId()) {
            this.onCancel();
        }
        if (R.id.tvConfirm == v.getId()) {
            this.onConfirm();
        }
        if (R.id.tvConfirmLonely == v.getId()) {
            this.onConfirm();
        }
    }

}
