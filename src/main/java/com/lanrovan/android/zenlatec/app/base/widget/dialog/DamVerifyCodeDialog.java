/*
 * Shows a dialog that collects a numeric verification code for a given phone and limits resending
 * with a 60-second countdown. Construction inflates the layout, wires the buttons and starts the
 * countdown at once, so the resend text is disabled from the start. The caller's DialogBtnClick
 * receives cancel, confirm with the typed code, and resend with the phone. The inner TimeCounter
 * updates the resend text each second and enables it again at the end, and dismiss cancels the
 * timer and drops it.
 */
package com.lanrovan.android.zenlatec.app.base.widget.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.billimport.utils.StrUtils;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * 验证码输入弹窗
 */

public class DamVerifyCodeDialog extends DAMBaseLifeDialog {

    EditText verifyCodeEdit;//验证码输入框
    TextView sendCodeText;//重新发送
    TextView verifyCodeNotice;//验证码输入提示
    TextView cancelText;//取消
    TextView confirmText;//确认

    /**
     * Created in initViews and cleared by dismiss; once dismissed it stays null, so each null
     * check turns later timer calls into no-ops.
     */
    private TimeCounter timeCounter;//计时器
    private DialogBtnClick clickListener;
    private String phone;

    public DamVerifyCodeDialog(Context context,String phone) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dam_dialog_verify_code);
        initViews();
        // phone is assigned after initViews, which works because it is only read inside the resend
        // click handler.
        this.phone=phone;
    }

    public void setContent(String content) {
        TextView text = (TextView) findViewById(R.id.tvContent);
        text.setText(content);
    }

    private void initViews() {
        verifyCodeEdit = (EditText) findViewById(R.id.verify_code_edit);
        sendCodeText = (TextView) findViewById(R.id.send_verify_text);
        verifyCodeNotice = (TextView) findViewById(R.id.verify_code_notice);
        verifyCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        cancelText = (TextView) findViewById(R.id.tvCancel);
        confirmText = (TextView) findViewById(R.id.tvConfime);

        // 开始即进入发送验证码状态，开始计时
        timeCounter = new TimeCounter(60000, 1000);
        if (timeCounter != null) {
            timeCounter.start();// 开始记时
        }
        sendCodeText.setEnabled(false);

        // Resend restarts the same timer from the full 60 seconds, asks the listener to send a new
        // code, and disables itself until onFinish enables it again.
        sendCodeText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (timeCounter != null) {
                    timeCounter.start();// 开始记时
                }
                clickListener.onResend(phone);
                sendCodeText.setEnabled(false);
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) {//点击取消执行取消回调
                    clickListener.onCancel();
                }
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // An empty code only reveals the notice text and keeps the dialog open, with
                    // nothing sent to the listener; confirm never dismisses the dialog in either
                    // branch.
                    if (StrUtils.isEmpty(verifyCodeEdit.getText().toString())) {
                        verifyCodeNotice.setVisibility(View.VISIBLE);
                    } else {
                        clickListener.onConfirm(verifyCodeEdit.getText().toString());
                    }

                }
            }
        });
    }

    public void setClickListener(DialogBtnClick listener) {
        clickListener = listener;
    }

    public interface DialogBtnClick {
        void onCancel();
        void onConfirm(String srtVerifyCode);
        void onResend(String phone);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (timeCounter != null) {
            timeCounter.cancel();
            timeCounter = null;
        }
    }

    protected class TimeCounter extends CountDownTimer {
        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division, e.g. 59999 ms left gives 59, formatted
            // into the dam_verifycode_count string taken from the SDK context.
            sendCodeText.setText(String.format(SDKManager.getInstance().getContext().getString(R.string.dam_verifycode_count),
                    String.valueOf(millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            sendCodeText.setEnabled(true);//发送验证码可点
            sendCodeText.setText("重新发送");
        }
    }
}
