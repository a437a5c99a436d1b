/*
 * Read-only repayment record with type, creation time, amount, description and id. There are no
 * setters, so each field keeps its default unless it is filled from outside the class.
 */
package com.lanrovan.android.zenlatec.app.vo;

/**
 * 账单还款记录模型
 *
 *
 */
public class ReturnDetail {
	
	private int repayType;
	private String createTime;
	private String amount;
	private String desc;
	private long id;
	public int getRepayType() {
		return repayType;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getAmount() {
		return amount;
	}
	public String getDesc() {
		return desc;
	}
	public long getId() {
		return id;
	}
}
