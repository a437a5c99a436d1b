/*
 * An EditText limited to one line whose editor-action handler consumes the action when there is no
 * key event or when the key is Enter.
 */
package com.lanrovan.android.zenlatec.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * @Description: 单行输入，用于输入名称
 */

public class SingleLineEditText extends EditText {

    public SingleLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(1);
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME action buttons commonly arrive with a null event, so returning true here
                // consumes the action instead of letting the default handling run. Keys other than
                // Enter return false and keep the default behaviour.
                if (event == null) {
                    return true;
                }
                if ( event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }
}
