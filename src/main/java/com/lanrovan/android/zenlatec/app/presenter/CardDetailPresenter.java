/*
 * Drives a credit card detail screen: a CardDetailModel holds the card, bill and cash-flow state,
 * and results are pushed into a CardDetailView. handleIntent is the entry point. It either takes a
 * card from the view and renders it from the local bill cache, or builds a card from intent extras
 * and fetches it from the server, whose success then runs the same cache path. Monthly bills are
 * paged by loadMonthBills and turned into group beans by fillMonthBills and toGroupBean, with an
 * unposted-bill group at index 0 when the bank is available. Opening a group loads its cash flow
 * lazily, keyed by group position in the model's flag and cache maps, and manual cards skip all
 * bill and cash-flow requests.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseBooleanArray;

import com.android.volley.Response;
import com.jalvotra.point.PointSDK;
import com.zenlatec.R;
import com.lanrovan.android.billimport.utils.StrUtils;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.zenlatec.app.model.CardDetailModel;
import com.lanrovan.android.zenlatec.app.view.CardDetailView;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.app.vo.CreditInstallmentList;
import com.lanrovan.android.zenlatec.app.vo.ListCashFlowDetailNew;
import com.lanrovan.android.zenlatec.app.vo.ListMonthBill;
import com.lanrovan.android.zenlatec.app.vo.MonthBill;
import com.lanrovan.android.zenlatec.app.vo.MonthBillGroupBean;
import com.lanrovan.android.zenlatec.app.vo.Multi;
import com.lanrovan.android.zenlatec.config.DAMRemoteConfig;
import com.lanrovan.android.zenlatec.event.DataAcceptEvent;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.android.zenlatec.utils.DAMAppDataUtils;
import com.lanrovan.android.zenlatec.utils.DAMCardStatusUtil;
import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.link.vo.bean.TDNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.ebanklogin.config.BAALink;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAABankListResult;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Func1;

public class CardDetailPresenter {
    /**
     * Created with the presenter and holds every piece of card, bill, paging and flag state the
     * methods below share.
     */
    CardDetailModel model;

    /**
     * Target of all UI updates, including those made from the network callbacks.
     */
    CardDetailView view;

    /**
     * States the presenter passes to view.setListState to choose what the bill list shows; this
     * class itself sets FAIL and MANUAL.
     */
    public enum NOW_ITEM_TYPE {
        LOADING,
        FAIL,
        MANUAL,
        NORMAL_DATA,
        GROUP_EMPTY
    }

    private final int tabCount = 3;

    public CardDetailPresenter(CardDetailView view) {
        model = new CardDetailModel();
        this.view = view;
    }

    /**
     * Stores the card in the model and, for a non-null card, asks the view to watch that card's
     * entry login status and to check for a bind in progress. Card loads below pass through here,
     * so those checks follow the latest entry id.
     */
    public void setCreditCard(CreditCard card) {
        model.setCreditCard(card);
        if (card != null) {
            view.subscribeLoginStatus(card.getEntryId());
            view.checkEntryBindDoing(card.getEntryId());
        }
    }

    /**
     * Never returns null: when the model has no card a fresh CreditCard is returned, and it is not
     * saved in the model. Callers can therefore chain getters without a null check.
     */
    public CreditCard getCreditCard() {
        return model.getCreditCard() == null ? new CreditCard() : model.getCreditCard();
    }

    public SparseBooleanArray getExpandedMap() {
        return model.getExpandedMap();
    }

    public boolean isManual() {
        return model.isManual();
    }

    public void setManual(boolean isManual) {
        this.model.setManual(isManual);
    }

    public boolean hasCache() {
        return model.hasCache();
    }

    public void setHasCache(boolean hasCache) {
        model.setHasCache(hasCache);
    }

    public CardDetailModel getModel() {
        return model;
    }

    /**
     * @return 引导语文案
     */
    public String getNotCompletedText() {
        // Removes every unknown marker, splits the rest on the enumeration comma, keeps only the
        // first item, then re-appends the marker and the tap-to-set suffix. Example: "A未知、B未知"
        // becomes "A、B", then ["A","B"], giving "A未知,点击设置". An empty prompt gives [""] and so only
        // the marker and suffix.
        String text = getCreditCard().getNotCompletedPrompts();
        String[] arr = text.replace("未知", "").split("、");
        return arr[0] + "未知" + ",点击设置";

    }

    public void saveRibbonTime(Long ribbonTime) {
        model.saveRibbonTime(ribbonTime);
    }

    public void setStopped(boolean stoped){
        model.setStopped(stoped);
    }

    /**
     * True only when a draw time is given and the saved red-dot time is empty or numerically
     * earlier. Example: saved "100" with newTime 200 gives true, saved "300" gives false, and
     * newTime 0 always gives false.
     */
    public boolean isRibbonExpired(long newTime) {
        boolean ribbonOutTime = false; // 丝带默认未失效
        if (newTime != 0) {
            // 如果记录的时间为空 或者小于当前的领取的时间 则为true
            if (StrUtils.isEmpty(model.getRedDotTime())) {
                ribbonOutTime = true;
            } else {
                try {
                    long sRibbonTime = Long.parseLong(model.getRedDotTime());
                    if (sRibbonTime < newTime) {
                        ribbonOutTime = true;
                    }
                } catch (NumberFormatException e) {
                    // A saved time that does not parse as a long keeps the dot hidden instead of
                    // treating it as expired.
                    ribbonOutTime = false;
                }
            }
        }
        return ribbonOutTime;
    }

    public void refresh() {
        // Clears the expanded-group record before reloading. Groups opened afterwards then count
        // as newly opened in onGroupOpened and load their cash flow again.
        getExpandedMap().clear();

        if (isManual()) {
            loadCreditCard();
        } else {
            loadCreditCard();
            loadMonthBills(false);
        }
    }

    public void loadCreditCard() {
        // Nothing is requested unless the card has a positive id.
        if (getCreditCard().getId() > 0) {

            Response.Listener<CreditCard> sucListener = new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    onCardLoaded((CreditCard) response);
                }

                // Applies the fetched card, redraws its info and posts a DataAcceptEvent on the
                // default EventBus. The red dot depends on a chain of nested models, and any null
                // link hides it. For a manual card this path and the error path below are what
                // remove the cover and switch the list to MANUAL, since no bill request runs for
                // it.
                public void onCardLoaded(CreditCard response) {
                    if (response != null) {
                        setCreditCard(response);
                        view.updateCardInfo();

                        EventBus.getDefault().post(new DataAcceptEvent());

                        try {
                            view.setRedDotVisible(isRibbonExpired(getCreditCard().getCardRepayModel().getCardCouponModel().getRecentDrawTime()));
                        } catch (NullPointerException e) {
                            view.setRedDotVisible(false);
                        }
                        if (isManual()) {
                            view.hideCover();
                            view.setListState(NOW_ITEM_TYPE.MANUAL);
                        }
                    }
                }
            };

            WacErrorListener errorListener = new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError error) {
                    if (isManual()) {
                        view.hideCover();
                        view.setListState(NOW_ITEM_TYPE.MANUAL);
                    }
                }
            };

            model.requestCardDetail(isManual(), sucListener, errorListener , true);
        }

    }

    /**
     * Requests one page of bills: page 1 for a fresh load, or the next page for load-more.
     * Example: from page 2, load-more asks for page 3, and a fresh load goes back to 1. A fresh
     * load with the bank available also requests the unposted bill alongside.
     */
    public void loadMonthBills(final boolean isLoadMore) {
        if (isManual()) {
            return;
        }

        if (getCreditCard() == null) {
            return;
        }

        if (isLoadMore) {
            model.setPageNo(model.getPageNo() + 1);
        } else {
            model.setPageNo(1);
        }

        model.requestMonthBills(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onMonthBillsLoaded((ListMonthBill) response);
            }

            // The model's bill list is replaced with this page only. The accumulated bills live in
            // getMonthBillList, which fillMonthBills rebuilds or extends.
            public void onMonthBillsLoaded(ListMonthBill response) {
                model.setMonthBills(response.getList());
                if (model.getMonthBills() != null) {
                    setHasCache(true);
                    fillMonthBills(isLoadMore, false);
                }
                view.hideCover();
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                view.hideCover();
                // With cached bills, a first-page failure re-renders the cache without changing the
                // load-more flag, and a load-more failure keeps the rows already shown.
                // Without a cache, FAIL is shown only if the list has nothing to display.
                if (hasCache()) {
                    if (isLoadMore) {
                        view.showNormalData();
                    } else if (model.getMonthBills() != null) {
                        fillMonthBills(false, true);
                    } else {
                        view.setListState(NOW_ITEM_TYPE.FAIL);
                    }
                    view.showLoadError(error);
                } else {

                    if (model.getMonthBillGroups() == null || model.getMonthBillGroups().size() == 0) {
                        view.setListState(NOW_ITEM_TYPE.FAIL);
                    }

                }
            }
        });

        // The bank-available flag is the one set by loadBankList's lookup.
        if (!isLoadMore && model.isBankAvailable()) {
            // 加载未出账单不需要isLoadMore
            loadNotOutBill();
        }
    }

    /**
     * Fetches the unposted bill and puts its group at index 0. It is added when the group list is
     * empty and overwrites index 0 otherwise, which is where fillMonthBills places the unposted
     * group when the bank is available. The bill is also stored in the model, so a later fresh
     * fillMonthBills builds index 0 from the same data.
     */
    public void loadNotOutBill() {
        if (isManual()) {
            return;
        }

        model.requestNotOutMonthBill(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onNotOutLoaded((MonthBill) response);
            }

            public void onNotOutLoaded(MonthBill response) {
                model.setNotOutMonthBill(response);
                if (model.getMonthBillGroups().size() == 0) {
                    model.getMonthBillGroups().add(toGroupBean(response, true));
                } else {
                    model.getMonthBillGroups().set(0, toGroupBean(response, true));
                }
                view.showNormalData();
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                // An id of 0 is what fillMonthBills reads as "no unposted bill", and it then shows
                // a ￥0.00 placeholder group.
                model.getNotOutMonthBill().setId(0);
            }
        });
    }

    public void loadBankList(int bankId) {
        // Gives the model a mapper for the bank list result. The mapper returns the converted bank
        // whose bankId matches and sets the bank-available flag. That flag decides whether group 0
        // is the unposted bill, so it shifts every group-to-bill index by one.
        model.loadBankList(new Func1() {
            @Override
            public Object call(Object o) {
                return findBank((BAABankListResult) o);
            }

            public TDNbkBank findBank(BAABankListResult cache) {
                TDNbkBank targetBank = null;
                if (cache != null && !Check.isEmpty(cache.nbkBanks)) {
                    for (BACNbkBank cell : cache.nbkBanks) {
                        if (cell.bankId == bankId) {
                            targetBank = BAALink.convertBank(cell);
                            break;
                        }
                    }
                }

                // A missing list, no matching bank or a bank marked unavailable all set the flag
                // to false.
                if (targetBank == null || !targetBank.available) {
                    model.setBankAvailable(false);
                } else {
                    model.setBankAvailable(true);
                }
                return targetBank;
            }
        });
    }

    /**
     * Converts one bill into a list group. isNoneMonthItem marks the unposted bill: it uses the
     * first payment description, shows ￥0.00 when it has no amounts, and takes month and year
     * straight from the end date's characters. A posted bill keeps its start, end, repay-day and
     * minimum-repay values and gets its dates reformatted.
     */
    public MonthBillGroupBean toGroupBean(MonthBill item, boolean isNoneMonthItem) {

        MonthBillGroupBean monthBillGroupBean = new MonthBillGroupBean();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat toFormatter = new SimpleDateFormat("M月d日");

        Calendar calendar = Calendar.getInstance();
        monthBillGroupBean.isNotOut = isNoneMonthItem;

        if (isNoneMonthItem) {
            monthBillGroupBean.paymentDesc = item.getPaymentDes();
        } else {
            monthBillGroupBean.paymentDesc = item.getPaymentDes2();
        }

        monthBillGroupBean.isCurrentBill = item.isCurrentBill();

        monthBillGroupBean.isLoading = false;
        monthBillGroupBean.id = item.getId();

        // Amounts are filled for the current bill, the unposted bill, or any bill whose id is not
        // -1; otherwise the no-bill text is shown. At most the first two amount models are used,
        // as amount and secondAmount.
        if (item.isCurrentBill() || isNoneMonthItem || item.getId() != -1) {
            ArrayList<Multi> bas = item.getBillAmountModels();
            if (bas != null && bas.size() > 0) {
                if (bas.size() > 1) {
                    monthBillGroupBean.amount = formatAmount(bas.get(0));
                    monthBillGroupBean.secondAmount = formatAmount(bas.get(1));
                } else {
                    monthBillGroupBean.amount = formatAmount(bas.get(0));
                    monthBillGroupBean.secondAmount = "";
                }
            } else {
                if (isNoneMonthItem) {
                    monthBillGroupBean.amount = "￥0.00";
                } else {
                    monthBillGroupBean.amount = "";
                }
                monthBillGroupBean.secondAmount = "";
            }
        } else {
            monthBillGroupBean.amount = "暂无账单";
        }

        if (isNoneMonthItem) {
            if (!StrUtils.isEmpty(item.getEndDate())) {
                try {
                    // The offsets assume a yyyy-MM-dd end date: characters 0–3 give the year and
                    // 5–6 the month, with its leading zero. A string too short for them throws and
                    // falls back to the unposted label.
                    monthBillGroupBean.month = item.getEndDate().substring(5, 7);
                    monthBillGroupBean.year = item.getEndDate().substring(0, 4);
                } catch (Exception e) {
                    monthBillGroupBean.month = "未出账单";
                    monthBillGroupBean.year = "";
                    e.printStackTrace();
                }
            } else {
                monthBillGroupBean.month = "未出账单";
                monthBillGroupBean.year = "";
            }
        } else {
            monthBillGroupBean.billEndDay = item.getEndDate();
            monthBillGroupBean.billStartDay = item.getStartDate();
            monthBillGroupBean.repayDay = item.getRepayDay();
            monthBillGroupBean.minRepay = item.getMinRepay();

            try {
                // Dates become month-day text, and month and year come from the end date through
                // Calendar. Calendar's MONTH is zero-based, hence the +1, so this month has no
                // leading zero, unlike the unposted branch. A parse failure on either date keeps
                // the raw strings.
                Date date = formatter.parse(item.getStartDate());
                Date endDate = formatter.parse(item.getEndDate());
                calendar.setTime(endDate);

                monthBillGroupBean.billEndDay = toFormatter.format(endDate);
                monthBillGroupBean.billStartDay = toFormatter.format(date);
                monthBillGroupBean.month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                monthBillGroupBean.year = String.valueOf(calendar.get(Calendar.YEAR));
            } catch (Exception e) {
                monthBillGroupBean.billEndDay = item.getEndDate();
                monthBillGroupBean.billStartDay = item.getStartDate();
                // Fallback for dates that do not parse as yyyy-MM-dd. Dashes are dropped first, so
                // these offsets read the year and month from a compact yyyyMMdd form.
                monthBillGroupBean.month = item.getEndDate().replace("-", "").substring(4, 6);
                monthBillGroupBean.year = item.getEndDate().replace("-", "").substring(0, 4);
                e.printStackTrace();
            }
        }
        return monthBillGroupBean;
    }

    /**
     * Builds the multi's sign text followed by the absolute amount through the money string
     * resource, with the surplus prefix first when the amount is negative. Example: "-12.5" gives
     * the prefix, the sign, then money text for 12.5. A null multi gives "", and so does an
     * unparseable amount, because the first parse fails before anything is appended.
     */
    private String formatAmount(Multi multi) {
        if (multi == null) return "";
        StringBuilder sb = new StringBuilder();
        try {
            if (Float.parseFloat(multi.getAmount()) < 0) {
                sb.append("富余");
            }
            sb.append(multi.getSign());
            sb.append(DAMAppDataUtils.getStringWithArgs(R.string.money, Math.abs(Float.parseFloat(multi.getAmount()))));
        } catch (Exception e) {
            sb.append("");
        }
        return sb.toString();
    }

    public boolean isBillUnavailable() {
        // Reads through model.getCreditCard() directly, not the null-safe getter, so a card with a
        // repay model must already be set.
        return model.getCreditCard().getCardRepayModel().getStatusId() == -1 || model.getCreditCard().getCardRepayModel().getStatusId() == 2
                || model.getCreditCard().getCardRepayModel().getStatusId() == 4 || model.getCreditCard().getCardRepayModel().getStatusId() == 5;
    }

    public boolean isSettled() {
        // Needs a card with a repay model set, like isBillUnavailable.
        return model.getCreditCard().getCardRepayModel().getStatusId() == 6 || model.getCreditCard().getCardRepayModel().getStatusId() == 7;
    }

    /**
     * Turns model.getMonthBills() into groups. A fresh fill clears both the group list and the
     * accumulated bill list, while load-more appends to them. On a fresh fill with the bank
     * available, an unposted group is put before the first bill, which is why group indexes run
     * one ahead of bill-list indexes. isFromLoacal marks cached data and leaves the need-load flag
     * alone.
     */
    public void fillMonthBills(boolean isLoadMore, boolean isFromLoacal) {
        List<MonthBill> monthBills = model.getMonthBills();

        if (!isLoadMore) {
            model.getMonthBillGroups().clear();
            model.getMonthBillList().clear();
        }

        if (!StrongUtils.isEmpty(monthBills)) {
            List<MonthBillGroupBean> convertedGroups = new ArrayList<>();

            for (int i = 0; i < monthBills.size(); i++) {
                MonthBill item = monthBills.get(i);
                if (i == 0 && !isLoadMore && model.isBankAvailable()) {
                    //如果当前卡可刷新 需要添加未出账单
                    MonthBillGroupBean bean = new MonthBillGroupBean();
                    if (model.getNotOutMonthBill().getId() == 0) {
                        bean.amount = "￥0.00";
                        bean.month = "未出账单";
                        bean.isNotOut = true;
                    } else {
                        bean = toGroupBean(model.getNotOutMonthBill(), true);
                    }
                    convertedGroups.add(bean);
                }

                MonthBillGroupBean monthBillGroupBean = toGroupBean(item, false);
                convertedGroups.add(monthBillGroupBean);
            }
            model.getMonthBillGroups().addAll(convertedGroups);
            model.getMonthBillList().addAll(monthBills);

            if (!isFromLoacal) {
                // More pages are expected only when this batch filled a page. Example: with a page
                // size of 10, 10 groups leave need-load true and 7 set it false. On a fresh fill
                // the unposted group is counted too, so 9 bills plus it reach 10.
                model.setNeedLoad(convertedGroups.size() < model.getPageSize() ? false : true);
            }
        }

        // Runs even for an empty bill list, so the view redraws after the clear above.
        view.showNormalData();
    }

    /**
     * position is a list group index. When the bank is available, the bill behind it is
     * monthBillList[position - 1], because group 0 is the unposted bill; otherwise it is
     * monthBillList[position]. A cached result is redrawn without a new request.
     */
    public void loadCashFlowDetails(final int position) {
        if (isManual()) {
            return;
        }

        // The loaded flag is reset on each open. Cached details only clear the refresh flag and
        // redraw. Otherwise an empty list is cached and the refresh flag set before the request,
        // so the view shows the group as loading.
        model.getLoadedFlags().put(position, false);
        if (model.getCashFlowDetails(position) != null) {
            model.getRefreshFlags().put(position, false);
            view.showNormalData();
        } else {
            model.getCashFlowCache().put(position, new ArrayList<>());
            model.getRefreshFlags().put(position, true);
            view.showNormalData();

            // Example: with the bank available, group 3 requests the cash flow of
            // monthBillList[2].
            model.requestCashFlowDetails(model.getMonthBillList().get(model.isBankAvailable() ? position - 1 : position).getId(), new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    onCashFlowLoaded((ListCashFlowDetailNew) response);
                }

                // Stores the details under the group position through putCashFlowDetails and marks
                // the group loaded and no longer refreshing.
                public void onCashFlowLoaded(ListCashFlowDetailNew response) {
                    model.putCashFlowDetails(position, response.getList());
                    model.getLoadedFlags().put(position, true);
                    model.getRefreshFlags().put(position, false);
                    view.delayedRefresh();
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError error) {
                    model.getRefreshFlags().put(position, false);
                    model.getCashFlowCache().put(position, new ArrayList<>());
                    // Dropping the group from the expanded map means the next open of this group
                    // calls loadCashFlowDetails again. A no-data message still counts as loaded,
                    // which tells the view an empty result apart from a failed one.
                    getExpandedMap().delete(position);

                    if ("无数据".equals(error.getErrorMessage())) {
                        model.getLoadedFlags().put(position, true);
                    } else {
                        model.getLoadedFlags().put(position, false);
                    }
                    view.delayedRefresh();
                }
            });
        }
    }

    /**
     * Cash flow for the unposted bill, always kept under key 0. Unlike loadCashFlowDetails it
     * never reuses a cached result, and it writes the list straight into the cash-flow cache.
     */
    public void loadNotOutCashFlow() {
        if (isManual()) {
            return;
        }

        model.getLoadedFlags().put(0, false);
        model.getRefreshFlags().put(0, true);
        model.getCashFlowCache().put(0, new ArrayList<>());
        view.showNormalData();

        model.requestCashFlowDetails(model.getNotOutMonthBill().getId(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onCashFlowLoaded((ListCashFlowDetailNew) response);
            }

            public void onCashFlowLoaded(ListCashFlowDetailNew response) {
                model.getLoadedFlags().put(0, true);
                model.getRefreshFlags().put(0, false);
                model.getCashFlowCache().put(0, response.getList());
                view.delayedRefresh();
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                // Same failure handling as for posted groups: group 0 is collapsed in the expanded
                // map, and a no-data message still counts as loaded.
                model.getRefreshFlags().put(0, false);
                model.getCashFlowCache().put(0, new ArrayList<>());
                getExpandedMap().delete(0);

                if ("无数据".equals(error.getErrorMessage())) {
                    model.getLoadedFlags().put(0, true);
                } else {
                    model.getLoadedFlags().put(0, false);
                }
                view.delayedRefresh();
            }
        });
    }

    public void openEmailLogin(Activity context) {
        // Opens the email-login entrance through the router with this activity. Completion
        // refreshes the whole card, and errors are ignored.
        IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-email-login/getEntrancePage" + "?jumpFrom=isShouldRecover");
        bundle.setActivity(context);
        bundle.setCallBack(new INeutronCallBack() {
            @Override
            public void onDone(Object o) {
                refresh();
            }

            @Override
            public void onError(Error error) {

            }
        });
        NeutronManage.getInstance().openBundle(bundle);
        // Redraws the current bills right after openBundle returns, as cached data, so the
        // need-load flag is untouched; the reload itself comes only from onDone.
        fillMonthBills(false, true);
    }

    /**
     * Returns the input unchanged when Double.parseDouble accepts it, else "". Example: "12.30"
     * stays, while "--" or null gives "", so the calculator URL below gets only numeric amounts or
     * empty ones.
     */
    public String toNumberOrEmpty(String num) {
        String result = "";
        try {
            Double.parseDouble(num);
            result = num;
        } catch (NumberFormatException | NullPointerException e) {
            // ignore
        }

        return result;
    }

    public String nullToEmpty(String txt) {
        return StrUtils.isBlank(txt) ? "" : txt;
    }

    /**
     * Appends card values as query parameters to the configured calculator URL, unchanged apart
     * from the checks above. A missing amount or date therefore yields an empty parameter rather
     * than the text "null".
     */
    public String buildRepayUrl() {
        // 获取URL
        String url = DAMRemoteConfig.getRepaymentCalculatorUrl();

        // 银行ID
        url += "?bankid=" + model.getCreditCard().getBankId();

        // 当期账单还款
        url += "&billAmount=" + toNumberOrEmpty(model.getCreditCard().getCardRepayModel().getLastBillMoney());

        // 最低还款
        url += "&minRepayAmount=" + toNumberOrEmpty(model.getCreditCard().getCardRepayModel().getMinRepay());

        // 账单日
        url += "&billDate=" + nullToEmpty(model.getCreditCard().getCardRepayModel().getBilldate());

        // 还款日
        url += "&repayDate=" + nullToEmpty(model.getCreditCard().getCardRepayModel().getRepaydate());

        return url;

    }

    public void onScrollEnd(boolean isScrollEnd) {
        // Need-load is cleared before the request, so repeated scroll-end events start only one
        // load-more. A successful fill sets it again from the new page's size.
        if (model.isNeedLoad() && isScrollEnd) {
            model.setNeedLoad(false);
            view.showLoadingMore();
            loadMonthBills(true);

        }
    }

    /**
     * Hides the card number and loads the cached bill list first, because loadCardFromCache reads
     * it. A card supplied by the view is rendered from cache at once. Otherwise a card carrying
     * only the intent's id, and bank id if any, is built and fetched from the server.
     */
    public void handleIntent(Intent intent) {
        model.setNeedHideCardNum(true);
        if (!model.loadCacheBillList()) {
            setHasCache(false);
        }

        if (intent != null) {
            model.setCurrentPosition(intent.getIntExtra("item_position", -1));
        }

        if (view.getCreditCardFromIntent() != null) {
            setCreditCard(view.getCreditCardFromIntent());
            loadCardFromCache();
        } else if (intent != null) {
            try {
                setManual(intent.getBooleanExtra("isManual", false));
                CreditCard orgiCard = new CreditCard();

                long accountId = -1;
                // accountId may arrive as a string or a long extra. The string is tried first; a
                // missing or non-numeric string leaves -1, so the long extra is read. Example:
                // string "42" gives 42, and no string with long 42 also gives 42.
                try {
                    String accountIdID = intent.getStringExtra("accountId");
                    accountId = Long.parseLong(accountIdID);
                } catch (Exception e) {
                    // ignore the process of string number
                }

                if (accountId <= 0) {
                    accountId = intent.getLongExtra("accountId", -1);
                }

                orgiCard.setId(accountId);
                setCreditCard(orgiCard);

                int bankId = intent.getIntExtra("bankId", -1);
                // Only a positive bank id sets the card's bank and starts background and
                // installment loading. The server fetch runs in either case.
                if (bankId > 0) {
                    orgiCard.setBankId(bankId);
                    loadBackground();
                    loadInstallments(bankId);
                }

                loadCardFromServer();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Requests installment offers for the bank id, passed as a string. Only the first entry is
     * shown as the card's tag, and failures go to view.onNetError.
     */
    private void loadInstallments(int bankId) {
        DAMRemoteClient.getCreditInstallmentList(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onInstallmentLoaded((CreditInstallmentList) response);
            }

            public void onInstallmentLoaded(CreditInstallmentList response) {
                if (response != null && !StrongUtils.isEmpty(response.getCreditInstallmentList())) {
                    view.setInstallmentTag(response.getCreditInstallmentList().get(0));
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                view.onNetError(error);
            }
        }, String.valueOf(bankId));
    }

    private void loadBackground() {
        model.setColorType(getCreditCard().getBackground());
        view.setBackgroundColorType(getCreditCard().getBackground());
    }

    /**
     * Renders the current card from local data. Manual mode follows from an entry source of 2,
     * initial view data is bound and the bank lookup started, and then the bill source is chosen.
     * Unless the cache's per-card refresh mark is true, cached bills are shown if present and then
     * refetched. When it is true, everything comes from cache, and only the unposted bill is
     * re-requested when the bank is available.
     */
    public void loadCardFromCache() {
        if (getCreditCard() != null) {
            model.setManual(getCreditCard().getEntrySrc() == 2);

            loadBackground();
            CardDetailModel.VOInitData initData = model.new VOInitData();
            view.bindInitData(initData);

            if (model.getBankRefreshType() == 1 ) {
                //本地化银行刷新为默认银行刷新
                view.showDefaultBankRefresh();
            }
            loadBankList(getCreditCard().getBankId());

            try {
                if (isRibbonExpired(getCreditCard().getCardRepayModel().getCardCouponModel().getRecentDrawTime())) {
                    view.setRedDotVisible(true);
                } else {
                    view.setRedDotVisible(false);
                }
            } catch (NullPointerException e) {

                // A null link in the coupon chain means the cached card lacks it, so the card is
                // re-requested with errors ignored. The red dot is then decided from the response,
                // and any null hides it.
                model.requestCardDetail(isManual(), new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        onCardLoaded((CreditCard) response);
                    }

                    public void onCardLoaded(CreditCard response) {
                        setCreditCard(response);
                        try {
                            if (isRibbonExpired(getCreditCard().getCardRepayModel().getCardCouponModel().getRecentDrawTime())) {
                                view.setRedDotVisible(true);
                            } else {
                                view.setRedDotVisible(false);
                            }

                        } catch (NullPointerException e) {
                            view.setRedDotVisible(false);
                        }
                    }
                }, new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {

                    }
                }, false);

            }
            view.updateCardInfo();

            if (model.getCacheBillList() == null || model.getCacheBillList().getIsRefresh().get(getCreditCard().getId()) == null ||
                    !model.getCacheBillList().getIsRefresh().get(getCreditCard().getId())) {
                // 需要从后台刷新
                try {
                    // Any null along the cache path lands in the catch and marks no cache. That
                    // decides how loadMonthBills' error path falls back.
                    model.setMonthBills(model.getCacheBillList().getmGroupList().get(getCreditCard()
                            .getId()));
                    setHasCache(true);
                    if (model.getMonthBills() == null) {
                        setHasCache(false);
                    }
                } catch (NullPointerException e) {
                    setHasCache(false);
                }

                loadMonthBills(false);
            } else {
                // 不需要刷新, 从cache获取数据
                setHasCache(true);
                try {
                    // The unposted bill is restored from cache and then re-requested when the bank
                    // is available. The catch repeats that call so that a missing cache map
                    // doesn't skip it.
                    model.setNotOutMonthBill(model.getCacheBillList().getNotOutBillMonth().get(getCreditCard().getId()));
                    if (model.isBankAvailable()) loadNotOutBill();
                } catch (NullPointerException e) {
                    if (model.isBankAvailable()) loadNotOutBill();
                }
                model.setMonthBills(model.getCacheBillList().getmGroupList().get(getCreditCard().getId()));
                if (model.getMonthBills() != null && !isManual()) {
                    // 有缓存并且不是手动录入，才展示月账单
                    fillMonthBills(false, true);
                }
                view.hideCover();
            }
        }
    }

    /**
     * Fetches the card by id. On success the card goes to view.saveCreditCardToIntent, becomes the
     * model's card, and is rendered by loadCardFromCache. A null response shows FAIL. An error is
     * reported through onFatalError and also shows FAIL.
     */
    public void loadCardFromServer() {
        if (getCreditCard().getId() > 0) {

            Response.Listener<CreditCard> sucListener = new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    onCardLoaded((CreditCard) response);
                }

                public void onCardLoaded(CreditCard response) {
                    if (response != null) {

                        view.saveCreditCardToIntent(response);
                        setCreditCard(response);

                        try {
                            if (isRibbonExpired(getCreditCard().getCardRepayModel().getCardCouponModel().getRecentDrawTime())) {
                                view.setRedDotVisible(true);
                            } else {
                                view.setRedDotVisible(false);
                            }
                        } catch (NullPointerException e) {
                            view.setRedDotVisible(false);
                        }

                        loadCardFromCache();

                    } else {
                        view.setListState(NOW_ITEM_TYPE.FAIL);
                    }
                }
            };

            WacErrorListener errorListener = new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError error) {

                    view.onFatalError(error);
                    view.setListState(NOW_ITEM_TYPE.FAIL);

                }
            };

            model.requestCardDetail(isManual(), sucListener, errorListener, false);
        }
    }

    /**
     * Prefers the manual holder name over the displayed one, then appends the last four digits
     * after a space when present. Example: holder "A" with "1234" gives "A 1234", and no holder
     * gives " 1234".
     */
    public String getCardHolderInfo() {
        String cardHolder = "";
        if (!StrUtils.isEmpty(getCreditCard().getManualCardHolder())) {
            cardHolder = getCreditCard().getManualCardHolder();
        } else if (!StrUtils.isEmpty(getCreditCard().getShowCardHolder())) {
            cardHolder = getCreditCard().getShowCardHolder();
        }

        if (!StrUtils.isEmpty(getCreditCard().getShowCardNoLast4())) {
            cardHolder = cardHolder + " " + getCreditCard().getShowCardNoLast4();
        }

        return cardHolder;
    }

    /**
     * When the bank is available, group 0 is the unposted bill and reloads its cash flow each time
     * it goes from collapsed to expanded. Other groups
     * load and are marked expanded only on that same transition.
     */
    public void onGroupOpened(int groupPosition) {
        // Each open records a tracking event with the bill id. Group 0 is marked expanded on every
        // call, even when it is already expanded.
        if (groupPosition == 0 && model.isBankAvailable()) {
            PointSDK.trackEventWithParam("PAYMENT_MONTH_BILL_OPEN", "" + model.getNotOutMonthBill().getId());

            if (!getExpandedMap().get(groupPosition, false)) {
                loadNotOutCashFlow();
            }

            getExpandedMap().put(groupPosition, true);
        } else {
            // Other groups map to their bill as in loadCashFlowDetails; for example, group 2 is
            // bill 1 when the bank is available.
            PointSDK.trackEventWithParam("PAYMENT_MONTH_BILL_OPEN", "" + model.getMonthBillList().get(model.isBankAvailable() ? groupPosition - 1 : groupPosition).getId());

            if (!getExpandedMap().get(groupPosition, false)) {
                loadCashFlowDetails(groupPosition);
                getExpandedMap().put(groupPosition, true);
            }
        }
    }

    public DAMCardStatusUtil.REPAY_TYPE getRepayType() {
        // Maps the pay-off status to a repay type. A missing repay model and any value not listed
        // here give UNKNOW.
        if (getCreditCard().getCardRepayModel() == null) {
            return DAMCardStatusUtil.REPAY_TYPE.UNKNOW;
        }
        if (getCreditCard().getCardRepayModel().getPayOffStatus() == 0) {
            return DAMCardStatusUtil.REPAY_TYPE.UNKNOW;
        }
        if (getCreditCard().getCardRepayModel().getPayOffStatus() == 1) {
            return DAMCardStatusUtil.REPAY_TYPE.SET_PAID;
        }
        if (getCreditCard().getCardRepayModel().getPayOffStatus() == 2 || getCreditCard().getCardRepayModel().getPayOffStatus() == 3) {
            return DAMCardStatusUtil.REPAY_TYPE.SET_UNPAID;
        }
        return DAMCardStatusUtil.REPAY_TYPE.UNKNOW;
    }


    /**
     * Public entry for the installment tag. Unlike loadInstallments, it uses the model's request
     * rather than a bank id passed in.
     */
    public void loadInstallmentTag() {
        requestInstallmentTag();
    }

    private void requestInstallmentTag() {
        model.requestInstallments(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onInstallmentLoaded((CreditInstallmentList) response);
            }

            public void onInstallmentLoaded(CreditInstallmentList response) {
                if (response != null && !StrongUtils.isEmpty(response.getCreditInstallmentList())) {
                    view.setInstallmentTag(response.getCreditInstallmentList().get(0));
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                view.onNetError(error);
            }
        });
    }

    private boolean needRefresh;

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
