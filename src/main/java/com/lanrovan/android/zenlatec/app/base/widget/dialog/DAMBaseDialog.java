/*
 * Builds a confirm dialog from one layout with a title, a message, and either a cancel/confirm
 * pair or a single confirm button. The constructor finds all views, wires the three buttons to
 * onClick, and applies the title, the content and the lonely mode. The setters then adjust text
 * and styling. Each button reports to the DialogClick listener and then dismisses the dialog.
 */
package com.lanrovan.android.zenlatec.app.base.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.utils.DAMDimenUtils;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.android.zenlatec.utils.DAMViewUtils;

public class DAMBaseDialog extends DAMBaseLifeDialog implements
        View.OnClickListener {

    private TextView titleView;
    private TextView contentView;
    private View dividerView;
    private TextView cancelView;
    private TextView confirmView;
    private TextView confirmLonelyView;
    private DialogClick listener;
    private LinearLayout contentLayout;
    private final LayoutInflater layoutInflater;
    private View happyLayout;
    private View lonelyLayout;

    public DAMBaseDialog(Context context, String title, String content,
                         boolean isLonely) {
        // Uses the BaseDialog theme. setContentView must run before the findViewById calls below,
        // or they return null.
        super(context,R.style.BaseDialog);
        setContentView(R.layout.dam_dig_base);
        titleView = (TextView) findViewById(R.id.tvTitle);
        contentView = (TextView) findViewById(R.id.tvContent);
        contentLayout = (LinearLayout) findViewById(R.id.llContent);

        cancelView = (TextView) findViewById(R.id.tvCancel);
        confirmView = (TextView) findViewById(R.id.tvConfime);
        confirmLonelyView = (TextView) findViewById(R.id.tvConfimeLonely);

        lonelyLayout = findViewById(R.id.llLonely);
        happyLayout = findViewById(R.id.llHappy);

        dividerView = findViewById(R.id.dig_divider);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        confirmLonelyView.setOnClickListener(this);

        // Overrides the cancelable true set by the base class, so the back key does not close this
        // dialog.
        setCancelable(false);

        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Takes the screen width from the default display and writes it into the window's
        // attribute object.
        p.width = display.getWidth();

        // setTitle and setContent make their views visible, so the empty-title check further down
        // must come after them to hide the title again.
        setTitle(title);
        setContent(content);

        // Lonely mode swaps the two-button row for the single confirm button and darkens the
        // message. In this mode the context must be an Activity, or the cast fails.
        if (isLonely) {
            DAMViewUtils.hideView(happyLayout);
            DAMViewUtils.showView(lonelyLayout);
            setContentColor(((Activity)context).getResources().getColor(R.color.black_deep));
        }

        // An empty title hides both the title and its divider.
        if (DAMStrUtils.isEmpty(title)) {
            DAMViewUtils.hideView(titleView);
            DAMViewUtils.hideView(dividerView);
        }
    }

    public void setContentColor(int color) {
        contentView.setTextColor(color);
    }

    public void setContent(String content) {
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(content);
    }

    public void setDividerHeight(float height) {
        if (dividerView != null) {
            ViewGroup.LayoutParams layoutParams = dividerView.getLayoutParams();
            // The height is given in dp and converted to pixels for this context.
            layoutParams.height = DAMDimenUtils.dpToPixel(getContext(), height);
            dividerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Also re-shows the divider, which setTitleVisible leaves alone.
     */
    public void setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    public void setTitleVisible(boolean isVisible){
        if(isVisible){
            titleView.setVisibility(View.VISIBLE);
        }else{
            titleView.setVisibility(View.GONE);
        }
    }

    public void setDialogClickListener(DialogClick listener) {
        this.listener = listener;
    }

    public void setCancelText(int resId){
        cancelView.setText(resId);
    }

    public void setCancelBold(boolean isBold){
        TextPaint tp = cancelView.getPaint();
        tp.setFakeBoldText(isBold);
    }

    public void setCancelText(String txt){
        cancelView.setText(txt);
    }

    public void setConfirmText(int resId){
        confirmView.setText(resId);
    }

    public void setConfirmText(String txt){
        confirmView.setText(txt);
    }

    /**
     * Unlike setCancelBold, this can only switch bold on.
     */
    public void setConfirmBold(){
        TextPaint paint = confirmView.getPaint();
        paint.setFakeBoldText(true);
    }

    public void setConfirmLonelyText(String txt){
        confirmLonelyView.setText(txt);
    }

    public interface DialogClick {

        void onCancel();

        void onConfirm();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        // Cancel maps to onCancel, and both confirm buttons map to onConfirm, so the listener
        // cannot tell which layout was used. The listener runs before dismiss.
        if (R.id.tvCancel == v.getId()) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (R.id.tvConfime == v.getId()) {
            if(listener != null){
                listener.onConfirm();
            }
            dismiss();

        }else if(R.id.tvConfimeLonely == v.getId()){

            if(listener != null){
                listener.onConfirm();
            }
            dismiss();
        }
    }
}
