/*
 * Month group of a bill list, packed with msgpack. Each @Index fixes the field's position in the
 * packed array, so renumbering or reordering indexes changes the layout that earlier packed data
 * was written with.
 */
package com.lanrovan.android.zenlatec.app.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

/**
 * 账单月份模型
 *
 *
 */
@Message
public class MonthBillGroupBean {
	// 月份
	@Index(0)
	public String month;
	// 年份
	@Index(1)
	public String year;
	// 账单开始日
	@Index(2)
	public String billStartDay;
	// 账单结束日
	@Index(3)
	public String billEndDay;
	// 账单金额
	@Index(4)
	public String amount = "";
	// 账单是否未出
	@Index(5)
	public boolean isNotOut = false;

	@Index(6)public String paymentDesc;
	@Index(7)public boolean isCurrentBill = false;
	@Index(8)public int id = 0;
	@Index(9)
	public boolean isLoading = false;//是否是显示loading的分组
	@Index(10)
	public String secondAmount = "";//第二期金额
	@Index(11)
	public String repayDay = "";//还款日
	@Index(12)
	public String minRepay = "";//最低还款额

}
