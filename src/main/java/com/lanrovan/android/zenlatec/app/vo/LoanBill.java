/*
 * Read-only model of one debt-management bill instalment. It has getters but no setters or
 * constructor arguments, so each field keeps its Java default (0 or null) unless it is filled from
 * outside the class.
 */
package com.lanrovan.android.zenlatec.app.vo;

/**
 * 债管账单模型
 *
 *
 */
public class LoanBill {
	
	private int currentNum;
	private String repayDate;
	private int remainderRepaymentDays;
	private int stageNum;
	private String payment;
	private int billStatus;
	private int importType;
	public String getRepayDate() {
		return repayDate;
	}
	public int getCurrentNum() {
		return currentNum;
	}
	public int getImportType() {
		return importType;
	}
	public int getRemainderRepaymentDays() {
		return remainderRepaymentDays;
	}
	public int getStageNum() {
		return stageNum;
	}
	public String getPayment() {
		return payment;
	}
	public int getBillStatus() {
		return billStatus;
	}

}
