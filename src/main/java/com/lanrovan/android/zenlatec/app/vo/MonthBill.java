/*
 * Model of one monthly debt-management bill: date range, current-bill flag, payment texts, repay
 * day, minimum repayment and a list of Multi amounts. fromJson parses jsonStr into a brand-new
 * instance with Gson and ignores the receiver's state. Fields start at "", 0, false or an empty
 * list, so keys missing from the JSON keep these defaults.
 */
package com.lanrovan.android.zenlatec.app.vo;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;

/**
 * 债管新月度账单模型
 *
 *
 */
public class MonthBill implements CCMObjectConvertable<MonthBill>{
	private String endDate = "";
	private int id = 0;
	private String startDate = "";
	private boolean currentBill = false;
	private String paymentDes = "";
	private String paymentDes2 = "";
	private String repayDay = "";
	private String minRepay = "";
	/**
	 * Starts as an empty list rather than null. A JSON null or setBillAmountModels(null) can still
	 * replace it with null.
	 */
	private ArrayList<Multi> billAmountModels= new ArrayList<Multi>();
	public String getPaymentDes() {
		return paymentDes;
	}

	public void setPaymentDes(String paymentDes) {
		this.paymentDes = paymentDes;
	}

	public String getRepayDay() {
		return repayDay;
	}

	public void setRepayDay(String repayDay) {
		this.repayDay = repayDay;
	}

	public String getMinRepay() {
		return minRepay;
	}

	public void setMinRepay(String minRepay) {
		this.minRepay = minRepay;
	}

	/**
	 * A new Gson is created on every call. The result does not share state with this object.
	 */
	@Override
	public MonthBill fromJson(String jsonStr) {
		return new Gson().fromJson(jsonStr, MonthBill.class);
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public boolean isCurrentBill() {
		return currentBill;
	}

	public void setCurrentBill(boolean currentBill) {
		this.currentBill = currentBill;
	}

	public String getPaymentDes2() {
		return paymentDes2;
	}

	public void setPaymentDes2(String paymentDes2) {
		this.paymentDes2 = paymentDes2;
	}

	public ArrayList<Multi> getBillAmountModels() {
		return billAmountModels;
	}

	public void setBillAmountModels(ArrayList<Multi> billAmountModels) {
		this.billAmountModels = billAmountModels;
	}
}
