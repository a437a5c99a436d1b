/*
 * Read-only model of a debt-management group entry with product code, icon, name, redirect URL and
 * subtitle. There are no setters, so every field stays null unless it is filled from outside the
 * class.
 */
package com.lanrovan.android.zenlatec.app.vo;

public class LoanGroup {
	// 债管分组模型
	private String productCode;
	private String icon;
	private String productName;
	
	private String redirectUrl;
	private String secondTitle;

	public String getProductCode() {
		return productCode;
	}

	public String getIcon() {
		return icon;
	}

	public String getProductName() {
		return productName;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public String getSecondTitle() {
		return secondTitle;
	}
}
