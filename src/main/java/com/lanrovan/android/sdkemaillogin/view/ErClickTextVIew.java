/*
 * Ties the text color to the enabled state, applying er_white or er_newemailadd_text_gray once in
 * the constructor and again on every setEnabled call.
 */
package com.lanrovan.android.sdkemaillogin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanrovan.android.sdkemaillogin.R;

//主要是修改颜色不可点击灰色，可以点击白色
public class ErClickTextVIew extends TextView {
    public ErClickTextVIew(Context context) {
        this(context,null);
    }

    public ErClickTextVIew(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ErClickTextVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isEnabled()){
            setTextColor(getResources().getColor(R.color.er_white));
        }else {
            setTextColor(getResources().getColor(R.color.er_newemailadd_text_gray));
        }
    }

    /**
     * The color is reset on every call, so a text color set elsewhere is replaced at the next
     * enable or disable.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled){
            setTextColor(getResources().getColor(R.color.er_white));
        }else {
            setTextColor(getResources().getColor(R.color.er_newemailadd_text_gray));
        }
    }
}
