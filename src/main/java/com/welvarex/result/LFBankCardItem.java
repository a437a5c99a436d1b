/*
 * Holds one number-recognition item of a bank card OCR reply for fastjson. Every getter and setter
 * carries a @JSONField name, so the snake_case keys valid, digit_count, digit_content, digit_pos
 * and rect fill the camelCase fields.
 */
package com.welvarex.result;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class LFBankCardItem {

	/**
	 *银行卡错误码
	 */
	private int valid;

	/**
	 *银行卡识别位数
	 */
	private int digitCount;

	/**
	 *银行卡识别号
	 */
	private String digitContent;

	/**
	 *银行卡位置信息
	 */
	private List<LFBankCardPos> digitPos;

	/**
	 *银行卡对应的位置矩形
	 */
	private LFBankCardPos rect;



	/**
	 * The same name sits on both getter and setter so that writing and reading JSON use one key;
	 * renaming only one side would split them.
	 */
	@JSONField(name = "valid")
	public int getValid() {
		return valid;
	}

	@JSONField(name = "valid")
	public void setValid(int valid) {
		this.valid = valid;
	}

	@JSONField(name = "digit_count")
	public int getDigitCount() {
		return digitCount;
	}


	@JSONField(name = "digit_count")
	public void setDigitCount(int digitCount) {
		this.digitCount = digitCount;
	}

	/**
	 * This value is what the presenter copies into the view data's number.
	 */
	@JSONField(name = "digit_content")
	public String getDigitContent() {
		return digitContent;
	}

	@JSONField(name = "digit_content")
	public void setDigitContent(String digitContent) {
		this.digitContent = digitContent;
	}

	@JSONField(name = "digit_pos")
	public List<LFBankCardPos> getDigitPos() {
		return digitPos;
	}

	@JSONField(name = "digit_pos")
	public void setDigitPos(List<LFBankCardPos> digitPos) {
		this.digitPos = digitPos;
	}

	@JSONField(name = "rect")
	public LFBankCardPos getRect() {
		return rect;
	}

	@JSONField(name = "rect")
	public void setRect(LFBankCardPos rect) {
		this.rect = rect;
	}
}
