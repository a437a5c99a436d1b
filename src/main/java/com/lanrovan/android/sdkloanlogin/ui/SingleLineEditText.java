/*
 * An EditText limited to one visible line whose editor-action listener consumes any action that
 * arrives with no key event or with the Enter key code, and returns false for any other key event.
 */
package com.lanrovan.android.sdkloanlogin.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * desc:  只支持单行输入、回车会触发键盘上的确认事件.
 */
public class SingleLineEditText extends EditText {
    public SingleLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        setMaxLines(1);
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId is never checked, so every IME action button is consumed the same way.
                if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                    return true;
                } else {

                    return false;
                }
            }
        });
    }

}
