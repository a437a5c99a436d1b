/*
 * A notice dialog with an icon, a title, a description, an optional money row and either one or
 * two buttons. The constructor inflates the layout and sets it up through setNotice, which passes
 * no money values, so that row is hidden. setConfirmText, setCancelText and showTwoButtons adjust
 * the dialog later. Every button dismisses the dialog before calling the DialogBtnClick listener.
 */
package com.lanrovan.android.zenlatec.app.base.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.lib.common.utils.StrUtils;

public class DAMNoticeDialog extends DAMBaseLifeDialog {

    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView onlyOneButton;
    private View twoButtonLayout;
    private TextView moneyView;
    private TextView moneyTitleView;
    private View moneyLayout;
    private DialogBtnClick listener;

    public DAMNoticeDialog(Context context, int iconDraw, String title, String desc) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dam_dialog_notice);
        setNotice(iconDraw, title, desc);
    }

    private void setNotice(int iconDraw, String title, String desc) {
        setNoticeWithMoney(iconDraw, title, desc, null, null);
    }

    /**
     * Finds every view and binds the buttons. Each text part is hidden when empty instead of
     * showing blank space.
     */
    private void setNoticeWithMoney(int iconDraw, String title, String desc, String money, String money_title) {
        iconView = (ImageView) findViewById(R.id.notice_icon);
        titleView = (TextView) findViewById(R.id.notice_title);
        descView = (TextView) findViewById(R.id.notice_desc);
        twoButtonLayout = findViewById(R.id.two_btn_layout);
        cancelButton = (TextView) findViewById(R.id.cancel_btn);
        confirmButton = (TextView) findViewById(R.id.confirm_btn);
        onlyOneButton = (TextView)findViewById(R.id.only_one_btn);
        moneyView = (TextView) findViewById(R.id.gala_money);
        moneyLayout = findViewById(R.id.gala_money_layout);
        moneyTitleView = (TextView) findViewById(R.id.gala_money_title);

        if (StrUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        if (StrUtils.isEmpty(desc)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setText(desc);
        }

        // 0 means no icon was given, which leaves the layout's own image in place.
        if(iconDraw != 0) {
            iconView.setImageResource(iconDraw);
        }

        // The money views and the single button are optional in the layout and are only touched
        // when found.
        if (moneyLayout != null && moneyView != null && moneyTitleView != null) {
            // With no money the whole row is hidden; with money but no title, only the title line
            // is hidden.
            if (StrUtils.isEmpty(money)) {
                moneyLayout.setVisibility(View.GONE);
            } else {
                moneyView.setText(money);
            }
            if (StrUtils.isEmpty(money_title)) {
                moneyTitleView.setVisibility(View.GONE);
            } else {
                moneyTitleView.setText(money_title);
            }
        }

        if (onlyOneButton != null) {
            onlyOneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so a listener set after construction
                    // still receives the event.
                    dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            });
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public void showTwoButtons() {
        // Acts only when the single button exists. It hides that button and shows the cancel and
        // confirm pair.
        if (onlyOneButton != null) {
            onlyOneButton.setVisibility(View.GONE);
            twoButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setConfirmText(String confirmText) {
        // Empty text leaves the current label. Non-empty text goes to both the confirm button and
        // the single button, so the label holds whichever layout is shown.
        if (!StrUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
            if (onlyOneButton != null) {
                onlyOneButton.setText(confirmText);
            }
        }
    }

    public void setCancelText(String cancelText) {
        if (!StrUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
    }

    /**
     * onCancel comes only from the cancel button; onConfirm comes from either the confirm button
     * or the single button.
     */
    public interface DialogBtnClick{
        void onCancel();
        void onConfirm();
    }

    public void setDialogBtnClickListener(DialogBtnClick listener){
        this.listener = listener;
    }
}
