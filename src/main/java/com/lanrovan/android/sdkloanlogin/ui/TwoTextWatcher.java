/*
 * Keeps an EditText to amounts whose integer part is 0 or has no leading zero, with an optional
 * point and at most two decimals. beforeTextChanged saves the text and cursor start. When the new
 * text fails the pattern, onTextChanged either normalises it after a one-character deletion or
 * restores the saved text. It writes back through setText, which runs the watcher again.
 */
package com.lanrovan.android.sdkloanlogin.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.StrUtils;

/***
 * desc: 小数点后两位
 * **/
public class TwoTextWatcher implements TextWatcher {
    private String lastText;
    private int lastStart;
    /**
     * For example, "0", "12.5" and "3." match, while "012", ".5" and "1.234" do not.
     */
    private String amountPattern="^([0]|([1-9]\\d*+))(\\.\\d{0,2}+)?+$";
    private EditText editText;

    public TwoTextWatcher(EditText editText) {
        this.editText=editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Saved before every change, so lastText is the text just before the edit being checked.
        lastText=s.toString();
        lastStart=start;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("TwoTextWatcher onTextChanged", s.toString());
        Log.d("TwoTextWatcher onTextChanged getText", editText.getText().toString());
        Log.d("TwoTextWatcher onTextChanged before", before + "");
        final String s_string = s.toString();
        if (!StrUtils.isEmpty(s_string)) {
            if (!s_string.matches(amountPattern)) {
                Log.d("TwoTextWatcher  matches", "not matches");
                // One character was removed or replaced. For example, deleting "1" from "1.00"
                // gives ".00"; no leading zeros are stripped, ".00" becomes "0.00", and that is
                // blanked to "".
                if (before == 1) {
                    String newString=s_string
                            .replaceAll("^([0]+)","")
                            .replaceAll("^([0]?+\\.)","0.");
                    if("0".equals(newString) || "0.0".equals(newString) || "0.00".equals(newString)){
                        newString="";
                    }
                    editText.setText(newString);
                    editText.setSelection(newString.length());
                } else if(before == 0 || (count > 0 && lastText.matches(amountPattern))){
                    // Insertion, or typing over a selection of a valid amount: restore the saved text.
                    // setText calls this watcher again, and the restored text matches, so the
                    // correction ends there.
                    editText.setText(lastText);
                    editText.setSelection(lastStart);
                }
            }
        }


    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.d("TwoTextWatcher afterTextChanged", s.toString());
        Log.d("TwoTextWatcher afterTextChanged getText", editText.getText().toString());
    }
}
