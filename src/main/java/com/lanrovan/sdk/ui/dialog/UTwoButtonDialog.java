/*
 * Shows the u_lay_dig_ok_cancel layout named by getLayoutId(). The constructor looks up its views
 * right after super(context), so the parent's layout must already be in place by then. OK runs
 * onConfirm() and then dismisses, while Cancel only calls onCancel().
 */
package com.lanrovan.sdk.ui.dialog;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.sdk.ui.R;

/**
 * 两个按钮，两个标题，一个内容的对话框
 */
public class UTwoButtonDialog extends UIOSStyleDialog
{
    private TextView firstTitleView ;
    private TextView secondTitleView;
    private ViewGroup contentView;

    public UTwoButtonDialog(Context context)
    {
        super(context);

        firstTitleView = (TextView) findViewById(R.id.tvFirstTitle);
        secondTitleView = (TextView) findViewById(R.id.tvSecondTitle);
        contentView = (ViewGroup) findViewById(R.id.content);

        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onConfirm();
                dismiss();
            }
        });

        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // onCancel() dismisses by default, so a subclass that overrides it must call
                // dismiss() itself if the dialog should close.
                onCancel();
            }
        });

    }

    protected void onConfirm(){}

    protected void onCancel()
    {
        dismiss();
    }

    public void setFirstTitle(CharSequence title)
    {
        firstTitleView.setText(title);
        firstTitleView.setVisibility(View.VISIBLE);
    }

    public void setOkText(String text)
    {
        TextView okBtn = (TextView) findViewById(R.id.btnOK);
        okBtn.setText(text);
    }

    /**
     * The inflated layout is attached to the content container, so each call adds to what earlier
     * calls inflated.
     */
    public void setContentLayout(@LayoutRes int layoutId)
    {
        LayoutInflater.from(getContext()).inflate(layoutId , contentView);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.u_lay_dig_ok_cancel;
    }
}
