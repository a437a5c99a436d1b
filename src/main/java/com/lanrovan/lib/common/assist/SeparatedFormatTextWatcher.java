/*
 * TextWatcher that regroups an EditText's content into blocks of separatedGap characters joined by
 * single spaces while keeping the cursor on the same character. For example, a gap of 4 turns
 * "12345678" into "1234 5678". formattedText keeps the last text written, so the next change can
 * be compared with it to detect a deleted separator. The watcher removes itself while rewriting so
 * setText does not re-enter afterTextChanged.
 */
package com.lanrovan.lib.common.assist;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 定长分段格式化
 */
public class SeparatedFormatTextWatcher implements TextWatcher {

    private final StringBuffer formattedText = new StringBuffer();

    private final int separatedGap;
    private final EditText editText;

    public SeparatedFormatTextWatcher(int separatedGap, EditText view) {
        this.separatedGap = separatedGap;
        this.editText = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A gap below 1 disables formatting, which also avoids a modulo by zero further down.
        if (s != null && separatedGap >= 1) {
            editText.removeTextChangedListener(this);
            int location = Selection.getSelectionEnd(s);
            int nowLocation = location;
            StringBuffer temp = new StringBuffer(s);
            // Exactly one character shorter means a single deletion. If the removed character was
            // a separator and the rest matches shifted by one, the character before it is deleted
            // too. So backspace just after the space in "1234 5" yields "1235" with the cursor
            // before "5".
            if (formattedText.length() - temp.length() == 1) {
                for (int i = 0; i < temp.length(); i++) {
                    if (formattedText.charAt(i) == temp.charAt(i)) {
                        continue;
                    } else if (formattedText.charAt(i) == ' ') {
                        boolean isEqualsBehind = true;
                        for (int j = i; j < temp.length(); j++) {
                            if (formattedText.charAt(j + 1) != temp.charAt(j)) {
                                isEqualsBehind = false;
                                break;
                            }
                        }
                        if (isEqualsBehind) {
                            if (i > 0) {
                                temp.delete(i - 1, i);
                                if (i <= location) {
                                    nowLocation--;
                                }
                            }
                        }
                    }
                    break;
                }
            }
            // The rebuild drops every existing space and inserts one before each character whose
            // count of preceding non-space characters is a positive multiple of the gap; cursor
            // shifts count only positions at or before the original cursor.
            formattedText.delete(0, formattedText.length());
            int realCharNub = 0;
            for (int i = 0; i < temp.length(); i++) {
                boolean isInFormatPos = false;
                if (realCharNub > 0 && realCharNub % separatedGap == 0) {
                    isInFormatPos = true;
                }
                char sc = temp.charAt(i);
                if (sc != ' ') {
                    if (isInFormatPos) {
                        formattedText.append(' ');
                        if (i <= location) {
                            nowLocation++;
                        }
                    }
                    formattedText.append(sc);
                    realCharNub++;
                } else {
                    if (i <= location) {
                        nowLocation--;
                    }
                }
            }
            editText.setText(formattedText);
            // Clamped because the counted shifts can move the cursor outside the new text.
            if (nowLocation < 0) {
                nowLocation = 0;
            }
            if (nowLocation > editText.getText().length()) {
                nowLocation = editText.getText().length();
            }
            editText.setSelection(nowLocation);
            editText.addTextChangedListener(this);
        }
    }
}
