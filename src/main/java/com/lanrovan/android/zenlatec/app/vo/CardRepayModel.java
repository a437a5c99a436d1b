/*
 * Holds one card's repayment details. Text fields start as "", so their getters return "" unless a
 * setter or deserializer stores null. currentPeriodBillTime has no initial value and is guarded by
 * nullToEmpty on read. The three *Secs fields hold numeric time text, and getRealTime turns it
 * into a month-day label on read; getRealRepaydateSecs returns the raw value. The @Message
 * annotation lets MessagePack pack the fields, and the class is also Java-serializable.
 */
package com.lanrovan.android.zenlatec.app.vo;

import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.lib.extension.util.StrongUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import org.msgpack.annotation.Message;

@Message
public class CardRepayModel implements Serializable {
	
	private String action = "";
	
	private String billdate = "";

    private String billdateSecs = "";

    private String nextBilldateSecs = "";

	private int billday = 0;
	
	private String col1 = "";
	
	private String col2 = "";
	
	private String col4 = ""; //自定义名字
	
	private String flag2 = "";
	
	private String freedays = "";
	
	private String leftDebt = "";
	
	private String limit = "";
	
	private String listAmount = "";
	
	private String minRepay = "";
	
	private String minRepayDesc = "";
	
	private String repayday = "";

    private String repaydate = "";

    private String repaydateSecs = "";
	
	private String topAmount = "";
	
	private String cardStatus = "";

    /**
     * 还款状态 目前状态 -1：逾期或未出账; 0:未出账; 1:已出账未还清; 2:还清
     * */
	private int payOffStatus = 0;
	
	private String totalRepayMoney = "";
	
	private String lastBillMoney = "";
	
	/**
	 * No initial value and no setter in this class, so it stays null until a deserializer fills
	 * it.
	 */
	private List<CreditLine> creditLines;
	
	private String creditScore = "";  
    /**
     * 本期账单时间||返回本期账期时间
     */
	private String currentPeriodBillTime;
    /**
     * 卡详情||返回优惠券信息以及权益领取情况
     */
	private CardCouponModel cardCouponModel = new CardCouponModel();


	/**
	 * 是否支持 0 是支持 1是不支持
	 */
	private String col32 = "";

	/**
	 * 标识卡片状态，比如是否有银联优惠券、是否是白户
	 * */
    private int statusId = -1;
	  
	public String getCol4() {
		return col4;
	}

	public void setCol4(String col4) {
		this.col4 = col4;
	}

	public String getCol32() {
		return col32;
	}

	public void setCol32(String col32) {
		this.col32 = col32;
	}

	public int getStatusId() {
		return statusId;
	}

	public void setStatusId(int statusId) {
		this.statusId = statusId;
	}

	public String getRepaydate() {
		return repaydate;
	}

	public void setRepaydate(String repaydate) {
		this.repaydate = repaydate;
	}

    public String getRepaydateSecs() {
        return getRealTime(repaydateSecs);
	}

	public void setRepaydateSecs(String repaydateSecs) {
		this.repaydateSecs = repaydateSecs;
	}

	public String getBilldateSecs() {
        return getRealTime(billdateSecs);
    }

    public void setBilldateSecs(String billdateSecs) {
        this.billdateSecs = billdateSecs;
    }

    public String getNextBilldateSecs() {
        return getRealTime(nextBilldateSecs);
    }

    public void setNextBilldateSecs(String nextBilldateSecs) {
        this.nextBilldateSecs = nextBilldateSecs;
    }

    public String getMinRepayDesc() {
        return minRepayDesc;
    }

    public void setMinRepayDesc(String minRepayDesc) {
        this.minRepayDesc = minRepayDesc;
    }

	public String getTotalRepayMoney() {
		return totalRepayMoney;
	}

	public void setLastBillMoney(String lastBillMoney) {
		this.lastBillMoney = lastBillMoney;
	}
	
	public String getLastBillMoney() {
		return lastBillMoney;
	}

	public void setTotalRepayMoney(String totalRepayMoney) {
		this.totalRepayMoney = totalRepayMoney;
	}

	public String getAction() {
		return action;
	}

    public void setAction(String action) {
        this.action = action;
    }

    public String getBilldate() {
        return billdate;
    }

    public void setBilldate(String billdate) {
        this.billdate = billdate;
    }

    public int getBillday() {
        return billday;
    }

    public void setBillday(int billday) {
        this.billday = billday;
    }

    public String getCol1() {
        return col1;
    }

    public void setCol1(String col1) {
        this.col1 = col1;
    }

    public String getCol2() {
        return col2;
    }

    public void setCol2(String col2) {
        this.col2 = col2;
    }

    public String getFlag2() {
        return flag2;
    }

    public void setFlag2(String flag2) {
        this.flag2 = flag2;
    }

    public String getFreedays() {
        return freedays;
    }

    public void setFreedays(String freedays) {
        this.freedays = freedays;
    }

    public String getLeftDebt() {
        return leftDebt;
    }

    public void setLeftDebt(String leftDebt) {
        this.leftDebt = leftDebt;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getListAmount() {
        return listAmount;
    }

    public void setListAmount(String listAmount) {
        this.listAmount = listAmount;
    }

    public String getMinRepay() {
        return minRepay;
    }

    public void setMinRepay(String minRepay) {
        this.minRepay = minRepay;
    }

    public String getRepayday() {
        return repayday;
    }

    public void setRepayday(String repayday) {
        this.repayday = repayday;
    }

    public String getTopAmount() {
        return topAmount;
    }

    public void setTopAmount(String topAmount) {
        this.topAmount = topAmount;
    }

    public String getCardStatus() {
        return cardStatus;
    }
    
	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}

	public int getPayOffStatus() {
		return payOffStatus;
	}

	public void setPayOffStatus(int payOffStatus) {
		this.payOffStatus = payOffStatus;
	}
	
	public String getCreditScore() {
		return creditScore;
	}
    
    public String getCurrentPeriodBillTime() {
		// Returns "" in place of null, because currentPeriodBillTime is the one text field without
		// an initial value.
		return DAMStrUtils.nullToEmpty(currentPeriodBillTime);
	}
    
    public List<CreditLine> getCreditLines() {
		return creditLines;
	}

	/** 获取信用额度信息的string类型
	 * */
	public String getCreditLinesString() {
    	// Joins the credit lines into one string. The first usable entry is sign plus limit, and
    	// each later one is wrapped in parentheses. Example: ("¥","10000") and ("$","1500") give
    	// "¥10000($1500)". When StrongUtils.isNullOrEmpty reports true for the list, or no entry is usable,
    	// the result is "未知".
    	String totalCredit ;
    	if (StrongUtils.isNullOrEmpty(creditLines)) {
    		totalCredit = "未知";
    	}else{
    		totalCredit = "";
    		boolean isFirst = true;
    		for (CreditLine credit : creditLines) {
    			// Entries for which DAMStrUtils.isBlank reports true on the limit are skipped and do not
    			// use up the first, unbracketed slot.
    			if (!DAMStrUtils.isBlank(credit.getLimit())) {
    				totalCredit += (isFirst ? "" : "(") + credit.getSign() + credit.getLimit() + ( isFirst ? "" : ")" );
    				if (isFirst) {
						isFirst = false;
					}
    			}
			}
    		
    		if (DAMStrUtils.isEmpty(totalCredit)) {
    			totalCredit = "未知";
			}
    	}
		return totalCredit;
	}

    /**
     * Reads the text as epoch milliseconds through setTimeInMillis. It formats them in the default
     * time zone as "M月D日" without zero padding, adding 1 because Calendar.MONTH counts from 0.
     * Text that Long.parseLong rejects is returned unchanged. That includes the "" default and
     * null, since parseLong throws NumberFormatException for both.
     */
    private String getRealTime(String date) {
        long timestamp  = 0;
        try {
            timestamp = Long.parseLong(date);
        } catch (Exception e) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int month = calendar.get(Calendar.MONTH) +1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return month + "月" + day + "日";
    }

    /**
     * Returns the stored repaydateSecs text, whereas getRepaydateSecs returns the formatted
     * month-day label.
     */
    public String getRealRepaydateSecs() {
        return repaydateSecs;
    }


    public CardCouponModel getCardCouponModel() {
        return cardCouponModel;
    }


    public void setCardCouponModel(CardCouponModel cardCouponModel) {
        this.cardCouponModel = cardCouponModel;
    }


	/**
	 * Prints only the fields listed here. col4, col32, statusId, the time fields, the credit lines
	 * and the coupon model are left out.
	 */
	@Override
	public String toString() {
		return "DAMCardRepayModel{" +
				"action='" + action + '\'' +
				", billdate='" + billdate + '\'' +
				", billday=" + billday +
				", col1='" + col1 + '\'' +
				", col2='" + col2 + '\'' +
				", flag2='" + flag2 + '\'' +
				", freedays='" + freedays + '\'' +
				", leftDebt='" + leftDebt + '\'' +
				", limit='" + limit + '\'' +
				", listAmount='" + listAmount + '\'' +
				", minRepay='" + minRepay + '\'' +
				", repayday='" + repayday + '\'' +
				", topAmount='" + topAmount + '\'' +
				", cardStatus='" + cardStatus + '\'' +
				", payOffStatus=" + payOffStatus +
				'}';
	}
}
