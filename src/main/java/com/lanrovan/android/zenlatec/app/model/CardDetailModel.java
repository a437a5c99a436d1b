/*
 * Holds the state of a credit card detail screen and fronts its data sources. Remote requests
 * cover the card, its month bills, the not-yet-issued bill and installments. Per-month cash-flow
 * details are kept both in a persistent store keyed by month bill id and in a memory SparseArray
 * keyed by list position. Positions are one-based against monthBillList, so position n maps to
 * monthBillList.get(n - 1). setCreditCard must be called before any method that reads the card id.
 */
package com.lanrovan.android.zenlatec.app.model;

import android.database.sqlite.SQLiteException;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.zenlatec.DebtAssetSDKManager;
import com.lanrovan.android.zenlatec.app.vo.CacheDetailBillList;
import com.lanrovan.android.zenlatec.app.vo.CashFlowDetailNew;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.app.vo.CreditInstallmentList;
import com.lanrovan.android.zenlatec.app.vo.ListCashFlowDetailNew;
import com.lanrovan.android.zenlatec.app.vo.ListMonthBill;
import com.lanrovan.android.zenlatec.app.vo.MonthBill;
import com.lanrovan.android.zenlatec.app.vo.MonthBillGroupBean;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.android.zenlatec.utils.DAMACache;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.android.zenlatec.utils.file.DAMFileUtils;
import com.lanrovan.android.zenlatec.utils.file.DAMJsonSerializationUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.link.vo.bean.TDNbkBank;
import com.lanrovan.sdk.ebanklogin.helper.BAABgColorHelper;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAABankListResult;
import com.lanrovan.sdk.ebanklogin.utils.BAAJsonFileCacheUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class CardDetailModel {

  public final int headPageSize = 4;
  DAMACache cache;
  CreditCard creditCard;
  private boolean manual;
  private boolean hasCache = false;
  /**
   * This page number is sent with requestMonthBills. It starts at 1 and changes only through
   * setPageNo.
   */
  private int pageNo = 1;
  private boolean bankAvailable = true;
  private boolean needHideCardNum = true;
  private MonthBill notOutMonthBill = new MonthBill();
  private int pageSize = 10;
  private List<MonthBill> monthBillList = new ArrayList<>();
  private CreditInstallmentList installmentList;
  private SparseBooleanArray loadedFlags = new SparseBooleanArray();
  private SparseArray<Boolean> refreshFlags = new SparseArray<>();
  private boolean needLoad = false;
  /**
   * Keyed by list position, not month bill id. Entries are added by getCashFlowDetails and
   * putCashFlowDetails, and nothing in this class removes them.
   */
  private SparseArray<List<CashFlowDetailNew>> cashFlowCache = new SparseArray();
  private int cacheSize = 4;
  private boolean stopped = false;
  private CacheDetailBillList cacheBillList;  // 缓存的账单列表
  private SparseBooleanArray expandedMap = new SparseBooleanArray();

  public int getBankProgress() {
    return bankProgress;
  }

  public void setBankProgress(int bankProgress) {
    this.bankProgress = bankProgress;
  }

  private int bankProgress = 0;
  private int bankRefreshType = 0;

  public int getBankRefreshType() {
    return bankRefreshType;
  }

  public void setBankRefreshType(int bankRefreshType) {
    this.bankRefreshType = bankRefreshType;
  }

  private int currentPosition;
  private int lastPosition = 0;

  private List<MonthBillGroupBean> monthBillGroups = new ArrayList<>();
  private BAABgColorHelper.COLOR_TYPE colorType = BAABgColorHelper.COLOR_TYPE.RED;

  public int getCurrentPosition() {
    return currentPosition;
  }

  public void setCurrentPosition(int mPosition) {
    this.currentPosition = mPosition;
  }

  public CardDetailModel() {
    // The SDK context must already be available when the model is constructed, because the cache
    // is opened here.
    cache = DAMACache.getCache(SDKManager.getInstance().getContext());
  }

  private ArrayList<MonthBill> monthBills;


  public void setColorType(BAABgColorHelper.COLOR_TYPE colorBg) {
    colorType = colorBg;
  }

  public void setNeedHideCardNum(boolean needHideCardNum) {
    this.needHideCardNum = needHideCardNum;
  }

  public boolean isNeedLoad() {
    return needLoad;
  }

  public void setNeedLoad(boolean mIsNeedLoad) {
    needLoad = mIsNeedLoad;
  }

  public List<MonthBill> getMonthBillList() {
    return monthBillList;
  }

  public int getPageSize() {
    return pageSize;
  }

  public List<MonthBillGroupBean> getMonthBillGroups() {
    return monthBillGroups;
  }

  public MonthBill getNotOutMonthBill() {
    // If null was set, a fresh empty MonthBill is stored and returned, so callers never receive
    // null.
    if (notOutMonthBill == null) {
      notOutMonthBill = new MonthBill();
    }
    return notOutMonthBill;
  }

  public void setNotOutMonthBill(MonthBill notOutMonthBill) {
    this.notOutMonthBill = notOutMonthBill;
  }

  public CreditCard getCreditCard() {
    return creditCard;
  }

  public void setCreditCard(CreditCard creditCard) {
    this.creditCard = creditCard;
  }

  public SparseBooleanArray getExpandedMap() {
    return expandedMap;
  }

  public boolean isManual() {
    return manual;
  }

  public void setManual(boolean manual) {
    this.manual = manual;
  }

  public boolean hasCache() {
    return hasCache;
  }

  public void setHasCache(boolean hasCache) {
    this.hasCache = hasCache;
  }

  public int getPageNo() {
    return pageNo;
  }

  public void setPageNo(int mPageNo) {
    this.pageNo = mPageNo;
  }

  /**
   * If reading or parsing throws a runtime exception, or the result is null, this returns false
   * and installs an empty CacheDetailBillList. After any call, getCacheBillList therefore returns
   * non-null; before the first call it returns null.
   */
  public boolean loadCacheBillList() {
    try {
      cacheBillList = new Gson().fromJson(DAMJsonSerializationUtils.readJson(SDKManager.getInstance().getContext(), "cache_bill_list"), CacheDetailBillList.class);
    } catch (RuntimeException e) {
      cacheBillList = new CacheDetailBillList();
      return false;
    }
    if (cacheBillList == null) {
      cacheBillList = new CacheDetailBillList();
      return false;
    }
    return true;
  }

  public CacheDetailBillList getCacheBillList() {
    return cacheBillList;
  }


  public ArrayList<MonthBill> getMonthBills() {
    return monthBills;
  }

  public void setMonthBills(ArrayList<MonthBill> monthBills) {
    this.monthBills = monthBills;
  }

  public boolean isBankAvailable() {
    return bankAvailable;
  }

  public void setBankAvailable(boolean bankAvailable) {
    this.bankAvailable = bankAvailable;
  }

  public void saveRibbonTime(Long time) {
    // The file key ends with the card id, so each card keeps its own ribbon time. The write is
    // asynchronous.
    DAMFileUtils.writeJsonAsync(time + "", "CARD_DETAIL_HEAD_RIBBON_TIME" + getCreditCard().getId());
  }

  public String getRedDotTime() {
    return cache.getString("CARD_DETAIL_RED_DOT_TIME");
  }

  public void requestCardDetail(boolean isManual, Response.Listener<CreditCard> onSuccess, WacErrorListener onError, boolean forceRefresh) {
    // Uses the isManual argument rather than the manual field.
    DAMRemoteClient.getCreditCard(isManual, Long.valueOf(creditCard.getId()), onSuccess, onError, forceRefresh);
  }

  public void requestMonthBills(Response.Listener<ListMonthBill> onSuccess, WacErrorListener onError) {
    // Sends the current pageNo, so callers move between pages by calling setPageNo between
    // requests.
    DAMRemoteClient.getMonthBills(Long.valueOf(creditCard.getId()), pageNo, onSuccess, onError);
  }

  public void requestNotOutMonthBill(Response.Listener<MonthBill> onSuccess, WacErrorListener onError) {
    DAMRemoteClient.getMultiNotOutBill(Long.valueOf(creditCard.getId()), onSuccess, onError);
  }

  public void loadBankList(Func1<BAABankListResult, TDNbkBank> onSuccess) {
    BAAJsonFileCacheUtil.loadJson(BAABankListResult.class, "BAABankListResult")
      .map(onSuccess);
  }

  public void requestCashFlowDetails(int monthBillId, Response.Listener<ListCashFlowDetailNew> onSuccess, WacErrorListener onError) {
    DAMRemoteClient.getCashFlowDetails(monthBillId, "1", onSuccess, onError);
  }

  /**
   * Reads the JSON stored for the month bill at position - 1; for example, position 1 reads
   * monthBillList.get(0). An SQLiteException, an empty string or the literal "[]" yields null.
   * Otherwise the parsed list is put into cashFlowCache at position, and the whole cache is
   * returned rather than just this entry. A position of 0 or one past the list end throws
   * IndexOutOfBoundsException.
   */
  public SparseArray<List<CashFlowDetailNew>> getCashFlowDetails(int position) {
    String cashFlowDetailsString = "";
    try {
      cashFlowDetailsString = DebtAssetSDKManager.getProfileCardListChildList().getGson(getMonthBillList().get(position - 1).getId(), "");
    } catch (SQLiteException e) {
      cashFlowDetailsString = "";
    }
    if (!DAMStrUtils.isEmpty(cashFlowDetailsString) && !DAMStrUtils.isEqual(cashFlowDetailsString, "[]")) {
      ArrayList<CashFlowDetailNew> cashFlowDetails = new Gson().fromJson(cashFlowDetailsString, new TypeToken<List<CashFlowDetailNew>>() {
      }.getType());
      cashFlowCache.put(position, cashFlowDetails);
      return cashFlowCache;
    }
    return null;
  }

  public SparseArray<List<CashFlowDetailNew>> getCashFlowCache() {
    return cashFlowCache;
  }

  public SparseBooleanArray getLoadedFlags() {
    return loadedFlags;
  }

  public SparseArray<Boolean> getRefreshFlags() {
    return refreshFlags;
  }

  public void putCashFlowDetails(int position, ArrayList<CashFlowDetailNew> cashFlowDetails) {
    // Writes the list to both the persistent store and the position-keyed memory cache. It uses
    // the same position - 1 mapping as getCashFlowDetails, so the two stay consistent.
    DebtAssetSDKManager.getProfileCardListChildList().putGson(monthBillList.get(position - 1).getId(), new Gson().toJson(cashFlowDetails));
    cashFlowCache.put(position, cashFlowDetails);
  }

  public void setStopped(boolean stoped) {
    this.stopped = stoped;
  }

  public void requestInstallments(Response.Listener<CreditInstallmentList> onSuccess, WacErrorListener onError) {
    // When there is no card, bank id "0" is sent.
    DAMRemoteClient.getCreditInstallmentList(onSuccess, onError, (creditCard == null) ? "0" : String.valueOf(creditCard.getBankId()));
  }

  /**
   * As a non-static inner class, VOInitData reads the enclosing model's fields on each call, so
   * its values reflect later setter calls.
   */
  public class VOInitData {

    public BAABgColorHelper.COLOR_TYPE getColorType() {
      return colorType;
    }

    public boolean isManual() {
      return manual;
    }

    public CreditCard getCreditCard() {
      return creditCard;
    }
  }

}
