/*
 * A dialog asking for the current stage number and the total stage count in two text fields.
 * Cancel dismisses the dialog and calls onCancel. Confirm checks that the current number does not
 * exceed the total, and only then dismisses the dialog and hands both numbers to the listener.
 * Until setDialogBtnClickListener is called, confirm does nothing and the dialog stays open.
 */
package com.lanrovan.android.zenlatec.app.base.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatec.R;

/**
 * 设置当前期数弹框
 */
public class DamCurrentStageNumDialog extends DAMBaseLifeDialog{

    EditText currentEdit;
    EditText stageEdit;
    TextView cancelView;
    TextView confirmView;

    private DialogBtnClick listener;

    public DamCurrentStageNumDialog(Context context) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dam_dialog_current_stage);
        initViews();
    }

    private void initViews() {
        currentEdit = (EditText) findViewById(R.id.current_edit);
        stageEdit = (EditText) findViewById(R.id.stage_edit);

        cancelView = (TextView) findViewById(R.id.tvCancel);
        confirmView = (TextView) findViewById(R.id.tvConfime);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses even when no listener is set.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A local copy of the listener. Confirm needs it to be set to do anything.
                DialogBtnClick click = listener;
                try {
                    if (click != null) {
                        // An empty or non-integer field makes parseInt throw. The exception is
                        // caught below, the dialog stays open and a message is shown. Equal values
                        // pass, for example 12 of 12.
                        if (Integer.parseInt(currentEdit.getText().toString()) > Integer.parseInt(stageEdit.getText().toString())) {
                            // For 13 of 12, the dialog stays open with a message so the user can
                            // correct the fields.
                            Toast.makeText(getContext(), "当前期数不应大于总期数", Toast.LENGTH_SHORT).show();
                        } else {
                            // The dialog is dismissed before the callback. The fields are parsed
                            // again from the same text, so the values match those checked above.
                            dismiss();
                            listener.onConfirm(Integer.parseInt(currentEdit.getText().toString()), Integer.parseInt(stageEdit.getText().toString()));
                        }
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "请输入有效的期数", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * May be set at any time before confirm, because the click handlers read the field when
     * tapped.
     */
    public void setDialogBtnClickListener(DialogBtnClick listener){
        this.listener = listener;
    }

    public interface DialogBtnClick{
        void onCancel();
        void onConfirm(int currentStage, int totalStage);
    }
}
