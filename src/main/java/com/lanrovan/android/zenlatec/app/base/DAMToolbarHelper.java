/*
 * Wraps a Toolbar and finds its child views by id. The title and divider are found in the
 * constructor, while the back button and the right-side buttons are looked up each time their
 * setup method runs. Each setup method fills in the view, attaches its click listener and makes it
 * visible, and does nothing if the layout lacks that view. ToolbarProvider is an empty marker
 * interface with no methods.
 */
package com.lanrovan.android.zenlatec.app.base;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlatec.R;

/**
 * Activity里Toolbar相关控件的处理
 */
public class DAMToolbarHelper {
    protected Toolbar toolbar = null;
    protected TextView titleView = null;
    protected ImageView backButton = null;

    protected TextView rightTextButton = null;
    protected ImageView rightImageButton = null;

    protected View dividerLine;

    /**
     * A null toolbar is rejected here, so every later toolbar != null check in this class passes.
     */
    public DAMToolbarHelper(Toolbar toolbar) {
        this.toolbar = toolbar;
        if (this.toolbar == null) {
            throw new IllegalStateException("Layout is required to include a Toolbar with id toolbar");
        }
        // Either view is null when the layout lacks that id; getTitleView then returns null.
        titleView = (TextView) this.toolbar.findViewById(R.id.toolbar_title);
        dividerLine = (View)this.toolbar.findViewById(R.id.divider_line);

    }

    public Toolbar getToolbar(){
        return toolbar;
    }
    public TextView getTitleView(){
        return titleView;
    }
    /**
     * 设置返回按钮
     */
    public void setupBackButton(final Activity activity) {
        if (toolbar != null) {
            backButton = (ImageView) toolbar.findViewById(R.id.toolbar_back);
        }
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the activity's normal back handling instead of finishing it directly.
                    activity.onBackPressed();
                }
            });
        }
    }

    public void setTitle(CharSequence title) {
        if(titleView!=null){
            titleView.setText(title);
            // Makes sure the title shows even if the layout starts with it hidden.
            if (titleView.getVisibility() != View.VISIBLE) {
                titleView.setVisibility(View.VISIBLE);
            }
        }

    }
    public void setTitleWithColor(CharSequence title,int res)
    {
        if(titleView!=null){
            Context mContext = titleView.getContext();
            titleView.setText(title);
            // res must be a color resource id, not a color value; it is resolved through the title
            // view's context.
            titleView.setTextColor(mContext.getResources().getColor(res));
            if (titleView.getVisibility() != View.VISIBLE) {
                titleView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 右边文字按钮初始化以及操作逻辑设置
     */
    public void setRightTextButton(String text, View.OnClickListener listener) {
        if (toolbar != null) {
            // The lookup repeats on every call, and the field keeps the last view found.
            rightTextButton = (TextView) toolbar.findViewById(R.id.toolbar_right_text_button);
        }
        if (rightTextButton != null) {
            rightTextButton.setText(text);
            rightTextButton.setOnClickListener(listener);
            rightTextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 右边图片按钮初始化以及操作逻辑设置
     */
    public void setRightImageButton(int resImage, View.OnClickListener listener) {
        if (toolbar != null) {
            rightImageButton = (ImageView) toolbar.findViewById(R.id.toolbar_right_image);
        }
        if (rightImageButton != null) {
            rightImageButton.setImageResource(resImage);
            rightImageButton.setOnClickListener(listener);
            rightImageButton.setVisibility(View.VISIBLE);
        }
    }

    public ImageView getBackButton(){
        return backButton;
    }

    /**
     * Package-private interface with no methods; DAMBaseActivity and DAMBaseFragment implement it.
     */
    interface ToolbarProvider {
    }
}
