/*
 * Inflates the import-failure layout into this RelativeLayout and routes taps on its five action
 * views to two callback interfaces: four go to OnBtnClick and the manual-import button goes to
 * ManualClick. The handlers read the callback fields at tap time, so setOnBtnClick and
 * setOnManualClick can be called any time after construction, but they must be called before the
 * first tap. showFinishState and showInterruptState each leave exactly one of the five actions
 * visible.
 */
package com.lanrovan.sdk.billbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdkbillimportbase.R;

public class BBParseFailedView extends RelativeLayout {

    /**
     * One implementation receives all four state-button taps; which method runs depends only on
     * the button pressed.
     */
    public interface OnBtnClick {
        void onImportBank();
        void onChangeEmail();
        void onFinish();
        void onInterrupt();
    }

    /**
     * Kept apart from OnBtnClick so the manual-import action can be wired without supplying the
     * other four handlers.
     */
    public interface ManualClick {
        void onManualImport();
    }

    TextView importBankBtn;
    TextView changeEmailBtn;
    View finishBtn;
    View interruptBtn;
    View importManualBtn;

    TextView statusDecs;
    TextView statusDecs2;

    public OnBtnClick btnClick;
    public ManualClick manualClick;

    public BBParseFailedView(Context context) {
        this(context, null);
    }

    public BBParseFailedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBParseFailedView(Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views become children of this layout, and the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.bb_parse_failed, this, true);
        importBankBtn = (TextView) findViewById(R.id.import_bank_btn);
        changeEmailBtn = (TextView) findViewById(R.id.change_email);
        finishBtn = findViewById(R.id.finish_btn);
        interruptBtn = findViewById(R.id.interrupt_btn);
        importManualBtn = findViewById(R.id.import_manual_btn);
        statusDecs = (TextView) findViewById(R.id.failed_status_decs);
        statusDecs2 = (TextView) findViewById(R.id.failed_status_decs_2);

        // btnClick is read when the tap happens and is not null-checked, so a tap before
        // setOnBtnClick throws NullPointerException.
        importBankBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick.onImportBank();
            }
        });

        changeEmailBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick.onChangeEmail();
            }
        });

        finishBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick.onFinish();
            }
        });

        interruptBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick.onInterrupt();
            }
        });

        importManualBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule for manualClick: a tap before setOnManualClick throws
                // NullPointerException.
                manualClick.onManualImport();
            }
        });

    }


    /**
     * GONE removes the four other actions from layout entirely, so the remaining finish button
     * takes up the freed space rather than leaving gaps.
     */
    public void showFinishState() {
        importBankBtn.setVisibility(GONE);
        changeEmailBtn.setVisibility(GONE);
        finishBtn.setVisibility(VISIBLE);
        interruptBtn.setVisibility(GONE);
        importManualBtn.setVisibility(GONE);
    }

    /**
     * Same pattern as showFinishState, with only the interrupt action left visible.
     */
    public void showInterruptState() {
        importBankBtn.setVisibility(GONE);
        changeEmailBtn.setVisibility(GONE);
        finishBtn.setVisibility(GONE);
        interruptBtn.setVisibility(VISIBLE);
        importManualBtn.setVisibility(GONE);
    }

    public void setOnBtnClick(OnBtnClick onBtnClick) {
        this.btnClick = onBtnClick;
    }

    public void setOnManualClick(ManualClick onManualClick) {
        this.manualClick = onManualClick;
    }
}
