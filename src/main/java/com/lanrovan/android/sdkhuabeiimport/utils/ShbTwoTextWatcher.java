/*
 * Keeps an amount field in money format. onTextChanged checks each edit against amountPattern and
 * rewrites a failing one, using the text and offset saved by beforeTextChanged.
 */
package com.lanrovan.android.sdkhuabeiimport.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lanrovan.lib.common.utils.StrUtils;

public class ShbTwoTextWatcher implements TextWatcher {
	// 整数部分最多7位，小数部分最多2位
	private String amountPattern = "^([0]|([1-9]\\d{0,6}+))(\\.\\d{0,2}+)?+$";

	private String previousText;

	private int previousStart;

	private EditText editText;

	public ShbTwoTextWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
		previousText = s.toString();
		previousStart = start;
	}

	@Override
	public void onTextChanged(CharSequence afters, int start, int before,
							  int count) {
		String after_string = afters.toString();

		if (!StrUtils.isEmpty(after_string) && !after_string.matches(amountPattern)) {
			if (before == 1) { //真实的去除掉一次
				// A one-character deletion that breaks the pattern is repaired by stripping
				// leading zeros and giving a leading point a 0. Deleting the 1 in 100.5 gives
				// 00.5, then .5, then 0.5.
				after_string = after_string.replaceAll("^([0]+)", "").replaceAll("^([0]?+\\.)", "0.");
				if ("0".equals(after_string) || "0.0".equals(after_string) || "0.00".equals(after_string)) {
					after_string = "";
				}
				editText.setText(after_string);
				editText.setSelection(after_string.length());
			} else if (before == 0 || (count > 0 && previousText.matches(amountPattern))) { //增加了一复制
				// An insertion that breaks the pattern is undone and the cursor goes back to where
				// the insertion began. Typing 5 after 12.34 restores 12.34.
				editText.setText(previousText);
				editText.setSelection(start);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}
}
