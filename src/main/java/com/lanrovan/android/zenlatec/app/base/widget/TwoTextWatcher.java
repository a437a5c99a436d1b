/*
 * Keeps an EditText holding an amount with at most two decimals, reverting or tidying any edit
 * that breaks the pattern. beforeTextChanged saves the old text and the change position, and
 * onTextChanged checks the new text and rewrites the field.
 */
package com.lanrovan.android.zenlatec.app.base.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lanrovan.android.zenlatec.utils.DAMStrUtils;

public class TwoTextWatcher implements TextWatcher {

    private EditText editText;
    private String previousText;
    private int changeStart;
    /**
     * Matches 0 or an integer without a leading zero, optionally followed by a dot and up to two
     * digits. For example, 12.34 and 0. pass, but 012 and 1.234 do not.
     */
    private String amountPattern = "^([0]|([1-9]\\d*+))(\\.\\d{0,2}+)?+$";

    public TwoTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
        changeStart = start;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        //1. 如果是数字并且符合规则不用处理
        //2. 不是数字或者不符合规则的数字需要处理
        if (!DAMStrUtils.isEmpty(text) && !text.matches(amountPattern)) {
            if (before == 1) {
                //删除字符后规整开头的0
                String trim = text.replaceAll("^([0]+)", "");
                // A leading dot gets a 0 in front. Deleting the 1 from 100.0 gives 00.0, then .0,
                // then 0.0, which the next check clears to empty.
                trim = trim.replaceAll("^([0]?+\\.)","0.");
                if ("0".equals(trim) || "0.0".equals(trim) || "0.00".equals(trim)) {
                    trim = "";
                }
                editText.setText(trim);
                editText.setSelection(trim.length());
            } else if (before == 0 || (count > 0 && previousText.matches(amountPattern))) {
                //新输入的内容不符合规则，恢复原来的文本
                editText.setText(previousText);
                editText.setSelection(start);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {


    }
}
