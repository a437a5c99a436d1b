/*
 * Wraps one card entry for an adapter and returns fallbacks when the bean is null: empty strings
 * for text, "0.00" for amounts, 0 for numbers, false for flags and null for the unknown list.
 * Bill, next-bill and repay dates are parsed from yyyy-MM-dd strings into Calendars on first
 * request and cached in fields. The Cehua and delay-QA flags go through a shared preferences
 * helper, so they are common to all instances; the FirstYuqi flag lives on the bean.
 */
package com.lanrovan.android.zenlatec.app.model;

import com.lanrovan.android.zenlatec.app.vo.CardHome;
import com.lanrovan.android.zenlatec.utils.DAMResDataUtils;
import com.lanrovan.android.zenlatec.utils.DAMSPUtils;
import com.lanrovan.android.zenlatec.utils.DateFormatUtils;

import java.util.Calendar;
import java.util.Date;

public class CardHomeAdapterModel {
  private Calendar repayDateCalendar;
  private Calendar billDateCalendar;
  private Calendar nextBillDateCalendar;
  private CardHome.CardInfoHomeBean bean;

  public CardHomeAdapterModel(CardHome.CardInfoHomeBean bean) {
    this.bean = bean;
  }

  public String getProductCode() {
    return bean == null ? "" : bean.getProductCode();
  }

  public int getBankId() {
    return bean == null ? 0 : bean.getBankId();
  }

  public String getProductName() {
    return bean == null ? "" : bean.getProductName();
  }

  public String getBankAlias() {
    return bean == null ? "" : bean.getBankAlias();
  }

  public String getCardHolder() {
    return bean == null ? "" : bean.getCardHolder();
  }

  public String getCardNo() {
    return bean == null ? "" : bean.getCardNo();
  }

  public String getRepayAmount() {
    return bean == null ? "0.00" : bean.getRepayAmount();
  }

  public String getUnpaidAmount() {
    return bean == null ? "0.00" : bean.getUnpaidAmount();
  }

  public int getRepaymentStatus() {
    return bean == null ? 0 : bean.getRepaymentStatus();
  }

  public int getRemainderRepaymentDays() {
    return bean == null ? 0 : bean.getRemainderRepaymentDays();
  }

  public int getImportType() {
    return bean == null ? 0 : bean.getImportType();
  }

  public CardHome.CardInfoHomeBean.UnKnowListBean getUnKnowList() {
    return bean == null ? null : bean.getUnKnowList();
  }

  /**
   * With a null bean, the icon lookup receives an empty product code, and getBankResId receives
   * bank id 0.
   */
  public int getProductResId() {
    return DAMResDataUtils.getLoanIconResId(getProductCode());
  }

  public int getBankResId() {
    return DAMResDataUtils.getBankIconResId(getBankId());
  }

  public String getNextBillDate() {
    return bean == null ? "" : bean.getNextBillDate();
  }

  public String getBillDate() {
    return bean == null ? "" : bean.getBillDate();
  }

  public String getRepayDate() {
    return bean == null ? "" : bean.getRepayDate();
  }

  public boolean hasPreviousBill() {
    return bean == null ? false : bean.isHasPreviousBill();
  }

  /**
   * If parseDate returns null, the field stays null, so this returns null and the parse is retried
   * on every call. Once the field is set, every call returns the same mutable Calendar, so a
   * caller that changes it also changes the cached value.
   */
  public Calendar getBillDateCalendar() {
    if (billDateCalendar == null) {
      Date billDate = DateFormatUtils.parseDate(getBillDate(), "yyyy-MM-dd");
      if (billDate != null) {
        billDateCalendar = Calendar.getInstance();
        billDateCalendar.setTime(billDate);
      }
    }
    return billDateCalendar;
  }

  /**
   * Parses and caches lazily in the same way as getBillDateCalendar.
   */
  public Calendar getNextBillDateCalendar() {
    if (nextBillDateCalendar == null) {
      Date nextBillDate = DateFormatUtils.parseDate(getNextBillDate(), "yyyy-MM-dd");
      if (nextBillDate != null) {
        nextBillDateCalendar = Calendar.getInstance();
        nextBillDateCalendar.setTime(nextBillDate);
      }
    }
    return nextBillDateCalendar;
  }

  /**
   * Parses and caches lazily in the same way as getBillDateCalendar.
   */
  public Calendar getRepayDateCalendar() {
    if (repayDateCalendar == null) {
      Date repayDate = DateFormatUtils.parseDate(getRepayDate(), "yyyy-MM-dd");
      if (repayDate != null) {
        repayDateCalendar = Calendar.getInstance();
        repayDateCalendar.setTime(repayDate);
      }
    }
    return repayDateCalendar;
  }

  /**
   * Unlike the date Calendars, this one is built fresh on each call, so it always reflects the
   * current time.
   */
  public Calendar getCurrentCalendar() {
    Calendar currentCalendar = Calendar.getInstance();
    Date nowDate = new Date();
    currentCalendar.setTime(nowDate);
    return currentCalendar;
  }

  /**
   * The value is stored in preferences shared by all instances, not on this card's bean.
   */
  public void setCehuaFinished(boolean has) {
    DAMSPUtils.getInstance().setCehuaFinished(has);
  }

  public boolean isClickDelayQa() {
    return DAMSPUtils.getInstance().isClickDelayQa();
  }

  public boolean isCehuaFinished() {
    return DAMSPUtils.getInstance().isCehuaFinished();
  }

  /**
   * With a null bean the call is silently ignored, and isFirstYuqi then returns false.
   */
  public void setFirstYuqi(boolean is) {
    if (bean != null) {
      bean.setFirstYuqi(is);
    }
  }

  public boolean isFirstYuqi() {
    return bean != null && bean.isFirstYuqi();
  }

  public String getPayment() {
    return bean == null ? "0.00" : bean.getPayment();
  }

  public void setClickDelayQa(boolean clicked) {
    DAMSPUtils.getInstance().setClickDelayQa(clicked);
  }
}
