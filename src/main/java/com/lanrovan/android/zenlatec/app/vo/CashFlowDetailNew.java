/*
 * Describes one cash-flow transaction: trade time as text and as a long, category id and name,
 * income and outgoing amounts with settlement variants, currency sign, bank and card number. Every
 * value passes through its getter unchanged except in getLast4CardNo, which trims the card number
 * for display.
 */
package com.lanrovan.android.zenlatec.app.vo;

import com.lanrovan.android.zenlatec.utils.DAMStrUtils;

public class CashFlowDetailNew {

	private String tradeTime;
	
	/**
	 * Kept alongside tradeTime with no conversion between them here. Each has its own setter, so
	 * they agree only if callers set both.
	 */
	private long tradeSecs;
	
	/**
	 * Plain int, so it reads 0 until setCatId is called.
	 */
	private int catId;
	
	private String tradeDesc;
	
	private String incomeAmount;
	
	private String outgoingAmount;
	
	private String categoryName;
	
	/**
	 * The two settlement amounts start as "", while the other text fields start as null until set.
	 */
	private String incomesettleamount = "";
	
	private String outgoingsettleamount = "";
	
	private String sign;
	
	private String bankName;
	
	private String cardNo;

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCardNo() {
		return cardNo;
	}
	/**
	 * 获取卡号后4位
	 */
	public String getLast4CardNo() {
		// When DAMStrUtils.isEmpty reports true for the card number, "" is returned. Numbers of four
		// characters or fewer come back whole. Longer ones keep only the last four, so "12345678"
		// gives "5678".
		String cardStr = cardNo;
		if (DAMStrUtils.isEmpty(cardStr)) {
			cardStr = "";
		}else {
			if (cardStr.length() > 4) {
				cardStr = cardStr.substring(cardStr.length() - 4, cardStr.length());
			}
		}
		return cardStr;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public int getCatId() {
		return catId;
	}
	
	public String getIncomesettleamount() {
		return incomesettleamount;
	}

	public void setIncomesettleamount(String incomesettleamount) {
		this.incomesettleamount = incomesettleamount;
	}

	public String getOutgoingsettleamount() {
		return outgoingsettleamount;
	}

	public void setOutgoingsettleamount(String outgoingsettleamount) {
		this.outgoingsettleamount = outgoingsettleamount;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setCatId(int catId) {
		this.catId = catId;
	}
	
	public String getCategoryName() {
		return categoryName;
	}
	
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	
	public String getIncomeAmount() {
		return incomeAmount;
	}

	public void setIncomeAmount(String incomeAmount) {
		this.incomeAmount = incomeAmount;
	}
	
	public String getOutgoingAmount() {
		return outgoingAmount;
	}
	
	public void setOutgoingAmount(String outgoingAmount) {
		this.outgoingAmount = outgoingAmount;
	}

	public String getTradeDesc() {
		return tradeDesc;
	}
	
	public void setTradeDesc(String tradeDesc) {
		this.tradeDesc = tradeDesc;
	}
	
	public String getTradeTime() {
		return tradeTime;
	}
	
	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public long getTradeSecs() {
		return tradeSecs;
	}

	public void setTradeSecs(long tradeSecs) {
		this.tradeSecs = tradeSecs;
	}
}
