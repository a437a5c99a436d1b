/*
 * Displays the result screen for a bill parse that ended without results. Three states each set
 * the head image, the two status texts and which of the four action buttons are visible. The
 * constructor inflates the layout, looks up the child views and wires each button to a callback.
 * The host supplies those callbacks through the two setters. Import-bank, change-email and
 * interrupt taps go to OnBtnClick, and the manual-import tap goes to ManualClick.
 */
package com.lanrovan.android.sdkemaillogin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.android.sdkemaillogin.R;

public class ErParseFailedView extends ErParseBaseView {
    /**
     * This field is read when a button is tapped, not at construction. It can be set after the
     * view is built, but it must be set before the user taps import-bank, change-email or
     * interrupt.
     */
    public OnBtnClick onBtnClick;
    public ManualClick manualClick;
    TextView importBankBtn;
    TextView changeEmailBtn;

    View interruptBtn;
    View importManualBtn;

    TextView failedStatusDesc;
    TextView failedStatusDesc2;
    ImageView headImage;

    public ErParseFailedView(Context context) {
        this(context,null);
    }

    public ErParseFailedView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * All constructors end up here. Inflating with attachToRoot set to true adds the layout as
     * children of this view. That must happen before the findViewById lookups below, or they would
     * return null.
     */
    public ErParseFailedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.er_parsefailed_view, this, true);


        importBankBtn = (TextView) findViewById(R.id.import_bank_btn);
        changeEmailBtn = (TextView) findViewById(R.id.change_email);
        interruptBtn = findViewById(R.id.interrupt_btn);
        importManualBtn = findViewById(R.id.import_manual_btn);
        failedStatusDesc = (TextView) findViewById(R.id.failed_status_decs);
        failedStatusDesc2 = (TextView) findViewById(R.id.failed_status_decs_2);
        // imageView and progressLayout are not declared in this class, so they are inherited
        // fields that are filled here.
        imageView = (ImageView) findViewById(R.id.banner);
        progressLayout= (LinearLayout) findViewById(R.id.banner_ly);
        headImage = (ImageView) findViewById(R.id.ivHead);

        importBankBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnClick.onImportBankClick();
            }
        });

        changeEmailBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnClick.onChangeEmailClick();
            }
        });

        interruptBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnClick.onInterruptClick();
            }
        });

        importManualBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                manualClick.onImportManualClick();
            }
        });

    }

    /**
     * Shows both import-bank and change-email, and hides interrupt and manual import.
     */
    public void showNoBill(){
        headImage.setImageResource(R.drawable.bb_parse_fail_no_bill);
        importBankBtn.setVisibility(VISIBLE);
        changeEmailBtn.setVisibility(VISIBLE);
        interruptBtn.setVisibility(GONE);
        importManualBtn.setVisibility(GONE);
        failedStatusDesc.setText("暂无账单");
        failedStatusDesc2.setText("您的邮箱中没有找到账单");
    }

    /**
     * Uses its own head image and shows import-bank with manual import, hiding change-email and
     * interrupt.
     */
    public void showNoNewBill(){
        headImage.setImageResource(R.drawable.bb_parse_no_new_bill);
        importBankBtn.setVisibility(VISIBLE);
        changeEmailBtn.setVisibility(GONE);
        interruptBtn.setVisibility(GONE);
        importManualBtn.setVisibility(VISIBLE);
        failedStatusDesc.setText("暂无新账单");
        failedStatusDesc2.setText("暂时没有最新账单数据");
    }

    /**
     * Uses the same image and texts as showNoBill. Only the buttons differ: interrupt is the only
     * visible action.
     */
    public void showInterrupted(){
        headImage.setImageResource(R.drawable.bb_parse_fail_no_bill);
        importBankBtn.setVisibility(GONE);
        changeEmailBtn.setVisibility(GONE);
        interruptBtn.setVisibility(VISIBLE);
        importManualBtn.setVisibility(GONE);
        failedStatusDesc.setText("暂无账单");
        failedStatusDesc2.setText("您的邮箱中没有找到账单");
    }

    public void setOnBtnClick(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    /**
     * Only the manual-import button uses this listener. The other three buttons go through
     * OnBtnClick.
     */
    public void setOnManualClick(ManualClick onManualClick){
        this.manualClick = onManualClick;
    }


    public interface OnBtnClick{
        void onImportBankClick();

        void onChangeEmailClick();

        void onInterruptClick();
    }

    public interface ManualClick{
        void onImportManualClick();
    }
}
