/*
 * Null-tolerant display helpers for one SllLoanGroup row in a bill list: a null bean gives an
 * empty string, false or the default drawable, and an empty second title falls back to fixed text.
 */
package com.lanrovan.android.sdkloanlogin.presenter;

import com.lanrovan.android.sdkloanlogin.R;
import com.lanrovan.android.sdkloanlogin.utils.ResDataUtils;
import com.lanrovan.android.sdkloanlogin.vo.SllLoanGroup;
import com.lanrovan.lib.common.utils.StrUtils;

/**
 * 账单列表adapter
 */
public class SllLoanAdapterPresenter {

	public boolean hasRedirectUrl(SllLoanGroup bean) {
		return bean != null && !StrUtils.isEmpty(bean.getRedirectUrl());
	}

	public String getProductName(SllLoanGroup bean) {
		return bean == null ? "" : bean.getProductName();
	}

	public String getSecondTitleText(SllLoanGroup bean) {
		return bean == null ? "" : StrUtils.isEmpty(bean.getSecondTitle()) ? "支持同步" : bean.getSecondTitle();
	}

	public String getIconUrl(SllLoanGroup bean) {
		return bean == null ? "" : bean.getIcon();
	}

	public int getProductIconRes(SllLoanGroup bean) {
		return bean == null ? R.drawable.sll_loan_default : ResDataUtils.getLoanIconResId(bean.getProductCode());
	}

	/**
	 * True for every row but the final one; for example, position 4 with count 5 gives false.
	 */
	public boolean isNotLast(int position, int count) {
		return position != count - 1;
	}
}
