package com.lanrovan.android.zenlatec.app.presenter;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.model.CardHomeAdapterModel;
import com.lanrovan.android.zenlatec.app.vo.CardHome;
import com.lanrovan.android.zenlatec.utils.DAMCardStatusUtil;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.android.zenlatec.utils.DateFormatUtils;

import java.util.Locale;

/**
 * Derives the card row's text, colors and flags from one card's repayment status and import type,
 * held in a CardHomeAdapterModel.
 */
public class CardHomeAdapterPresenter {
    private CardHomeAdapterModel model;

    public CardHomeAdapterPresenter(CardHome.CardInfoHomeBean cardInfoHomeBean) {
        model = new CardHomeAdapterModel(cardInfoHomeBean);
    }

    /**
     * Either import type checked by isThirdPartyImport or isImportTypeFour takes the product resource;
     * every other card takes the bank resource.
     */
    public int getStatusColor() {
        return (isThirdPartyImport() || isImportTypeFour()) ?
                model.getProductResId() : model.getBankResId();
    }

    public String getBankDisplayName() {
        return (isThirdPartyImport() || isImportTypeFour()) ?
                (DAMStrUtils.isEmpty(model.getProductName()) ? "未知贷款" : model.getProductName()) :
                (DAMStrUtils.isEmpty(model.getBankAlias()) ? "未知银行" : model.getBankAlias());
    }

    /**
     * Cuts the holder to 6 characters plus "...". An 8-character holder becomes its first 6 plus
     * "...", a 6-character one is kept whole, and an empty one gives "".
     */
    public String getTruncatedRemark() {
        String remark = DAMStrUtils.isEmpty(model.getCardHolder()) ? "" : model.getCardHolder();
        int length = remark.length();
        return length > 6 ? (remark.substring(0, 6) + "...") : remark;
    }

    public boolean hasNote() {
        return !DAMStrUtils.isEmpty(model.getCardNo());
    }

    public String getNote() {
        return model.getCardNo();
    }

    /**
     * True for statuses 1, 2 and 3, since isOverdue covers 2 and 3.
     */
    public boolean isWarning() {
        return isOverdue() || model.getRepaymentStatus() == 1;
    }

    /**
     * Both parts need status 7 and a known bill day and differ only in hasPreviousBill, so this is
     * true for status 7 whenever the bill day is known.
     */
    public boolean isBillPending() {
        return isInCurrentPeriod() || isInOtherPeriod();
    }

    /**
     * True for status 4, or for status 7 with an unknown bill day.
     */
    public boolean isNeedSupplement() {
        return model.getRepaymentStatus() == 4 || isNoBillingCycle();
    }

    /**
     * The three status-7 checks below never overlap. Together they cover every status-7 card:
     * current period, other period and unknown bill day.
     */
    private boolean isInCurrentPeriod() {
        return model.getRepaymentStatus() == 7
                && hasKnownBillDay()
                && model.hasPreviousBill();
    }

    private boolean isInOtherPeriod() {
        return model.getRepaymentStatus() == 7
                && hasKnownBillDay()
                && !model.hasPreviousBill();
    }

    private boolean isNoBillingCycle() {
        return model.getRepaymentStatus() == 7
                && !hasKnownBillDay();
    }

    public boolean isNoNeedPayShown() {
        return isNoRepayNeeded();
    }

    public boolean isTickShown() {
        return isNoRepayNeeded();
    }

    public String getPaidHint() {
        return (model.getRepaymentStatus() == 6) ? "本期还清" :
                (model.getRepaymentStatus() == 8) ? "无需还款" : "";
    }

    /**
     * A missing UnKnowList counts as a known bill day. hasKnownRepayDay treats it the same way.
     */
    private boolean hasKnownBillDay() {
        return model.getUnKnowList() == null || !model.getUnKnowList().isBillDay();
    }

    public boolean hasKnownRepayDay() {
        return model.getUnKnowList() == null || !model.getUnKnowList().isRepayDay();
    }

    /**
     * Repay day wins when both days are flagged. With neither flagged this returns "".
     */
    public String getRepayDayHint() {
        return !hasKnownRepayDay()
                ? "show_repayday"
                : !hasKnownBillDay()
                ? "show_billday"
                : "";
    }

    public int getTextColor() {
        return (model.getRepaymentStatus() == 1 || isOverdue()) ?
                R.color.globalTxtBlack : R.color.import_contain_gray;
    }

    /**
     * The import type chooses the source first and the no-repay-needed state second. Only the last branch
     * drops every "-" from the repay amount, so "-120.5" is shown as "120.5".
     */
    public String getDisplayAmount() {
        String amount;
        if (isThirdPartyImport()) {
            amount = model.getRepayAmount();
        } else if (isImportTypeFour()) {
            if (isNoRepayNeeded()) {
                amount = model.getPayment();
            } else {
                amount = model.getRepayAmount();
            }
        } else {
            if (isNoRepayNeeded()) {
                if (model.getRepayAmount().contains("-")) {
                    amount = model.getRepayAmount().replace("-", "");
                } else {
                    amount = model.getRepayAmount();
                }
            } else {
                amount = model.getUnpaidAmount();
            }
        }
        return formatAmount(amount);
    }

    /**
     * Amounts of 100000000 or more become one-decimal 亿, so 250000000 gives "2.5亿". Amounts of
     * 1000000 or more become 万, so 1234567 gives "123.5万". Smaller, null or unparseable values
     * come back unchanged because the exception is swallowed.
     */
    private String formatAmount(String amount) {
        try {
            float num = Float.valueOf(amount);
            if (num >= 100000000) {
                num /= 100000000;
                // Locale.getDefault() decides the decimal separator of the result.
                amount = String.format(Locale.getDefault(), "%.1f", num) + "亿";
            } else if (num >= 1000000) {
                num /= 10000;
                amount = String.format(Locale.getDefault(), "%.1f", num) + "万";
            }
        } catch (Exception e) {
        }
        return amount;
    }

    public boolean isBillUnknown() {
        return model.getRepaymentStatus() == 7;
    }

    /**
     * "暂无" is used only for status 7 with an unknown bill day. Every other case gets "待获取".
     */
    public String getEmptyHint() {
        return isNoBillingCycle() ? "暂无" : "待获取";
    }

    public boolean isNoRepayNeeded() {
        return DAMCardStatusUtil.isNoRepayNeeded(model.getRepaymentStatus());
    }

    /**
     * Only status 8 with a "-" in the repay amount gets "富余".
     */
    public String getRepayLabel() {
        if (model.getRepaymentStatus() == 8) {
            return (!DAMStrUtils.isEmpty(model.getRepayAmount())
                    && model.getRepayAmount().contains("-"))
                    ? "富余" : "应还金额";
        }
        return "应还金额";
    }

    /**
     * Keep these status groups in step with getDayCountText, getDayCountLabel and getDateText,
     * which branch on the same conditions.
     */
    public boolean isRepayHintVisible() {
        return (model.getRepaymentStatus() == 1
                && !DAMStrUtils.isEmpty(model.getRepayDate()))
                || ((model.getRepaymentStatus() == 6
                || model.getRepaymentStatus() == 8
                || isInOtherPeriod())
                && !DAMStrUtils.isEmpty(model.getNextBillDate()));
    }

    /**
     * For import type four the model's remaining days are shown as they are. Other cards show
     * DateFormatUtils.daysBetween plus one.
     */
    public String getDayCountText() {
        if (model.getRepaymentStatus() == 1) {
            return isImportTypeFour()
                    ? String.valueOf(model.getRemainderRepaymentDays())
                    : String.valueOf(DateFormatUtils.daysBetween(
                    model.getCurrentCalendar(), model.getRepayDateCalendar()
            ) + 1);
        } else if ((model.getRepaymentStatus() == 6
                || model.getRepaymentStatus() == 8
                || isInOtherPeriod())) {
            return isImportTypeFour()
                    ? String.valueOf(model.getRemainderRepaymentDays())
                    : String.valueOf(DateFormatUtils.daysBetween(
                    model.getCurrentCalendar(), model.getNextBillDateCalendar()
            ) + 1);
        }
        return "";
    }

    public int getDayCountColor() {
        return (model.getRepaymentStatus() == 1)
                ? R.color.globalTxtBlack : R.color.import_contain_gray;
    }

    public String getDayCountLabel() {
        if (model.getRepaymentStatus() == 1) {
            return "天内还款";
        } else if (model.getRepaymentStatus() == 6
                || model.getRepaymentStatus() == 8
                || isInOtherPeriod()) {
            return "天后出账";
        }
        return "";
    }

    public int getSecondaryColor() {
        return (model.getRepaymentStatus() == 1) ?
                R.color.globalTxtBlack : R.color.import_contain_gray;
    }

    public String getDateText() {
        if (model.getRepaymentStatus() == 1) {
            return DateFormatUtils.formatMonthDay(model.getRepayDateCalendar());
        } else if (model.getRepaymentStatus() == 6
                || model.getRepaymentStatus() == 8
                || isInOtherPeriod()) {
            return DateFormatUtils.formatMonthDay(model.getNextBillDateCalendar());
        }
        return "";
    }

    /**
     * True for overdue with a repay date, current period with a bill date, status 4, or status 7
     * with an unknown bill day.
     */
    public boolean isHighlighted() {
        return (isOverdue() && !DAMStrUtils.isEmpty(model.getRepayDate()))
                || (isInCurrentPeriod() && !DAMStrUtils.isEmpty(model.getBillDate()))
                || model.getRepaymentStatus() == 4
                || isNoBillingCycle();
    }

    /**
     * Non-imported overdue cards count days from the repay date to now without the extra one used
     * in getDayCountText. In the current period, zero days gives "今天出账".
     */
    public String getOverdueText() {
        String overdueText;
        if (isOverdue()) {
            if (isThirdPartyImport()) {
                overdueText = "已逾期";
            } else if (isImportTypeFour()) {
                overdueText = "逾期" + model.getRemainderRepaymentDays() + "天";
            } else {
                long overdueDays = DateFormatUtils.daysBetween(
                        model.getRepayDateCalendar(), model.getCurrentCalendar());
                overdueText = "逾期" + overdueDays + "天";
            }
        } else if (isInCurrentPeriod()) {
            long daysBefore = DateFormatUtils.daysBetween(
                    model.getBillDateCalendar(), model.getCurrentCalendar());
            overdueText = (daysBefore == 0) ? "今天出账" : (daysBefore + "天前出账");
        } else if (isNoBillingCycle()) {
            overdueText = "补全账单日";
        } else if (model.getRepaymentStatus() == 4) {
            overdueText = "补全还款日";
        } else {
            overdueText = "";
        }
        return overdueText;
    }

    /**
     * Both non-overdue branches give the same gray, so only overdue changes the color.
     */
    public int getOverdueColor() {
        return isOverdue()
                ? R.color.title_red
                : (isInCurrentPeriod() || isNoBillingCycle())
                ? R.color.import_contain_gray
                : R.color.import_contain_gray;
    }

    /**
     * Status 5 and any value outside 1 to 8 are not active.
     */
    public boolean isActiveStatus() {
        return model.getRepaymentStatus() == 1
                || model.getRepaymentStatus() == 2
                || model.getRepaymentStatus() == 3
                || model.getRepaymentStatus() == 4
                || model.getRepaymentStatus() == 6
                || model.getRepaymentStatus() == 7
                || model.getRepaymentStatus() == 8;
    }

    /**
     * No repay needed gives SET_UNPAID. Otherwise any card not in status 7 and not a third-party import
     * gives SET_PAID. Everything else gives UNKNOW.
     */
    public DAMCardStatusUtil.REPAY_TYPE getRepayType() {
        return isNoRepayNeeded()
                ? DAMCardStatusUtil.REPAY_TYPE.SET_UNPAID
                : (!isBillUnknown() && !isThirdPartyImport())
                ? DAMCardStatusUtil.REPAY_TYPE.SET_PAID
                : DAMCardStatusUtil.REPAY_TYPE.UNKNOW;
    }

    /**
     * Checks the import type, not the repayment status.
     */
    private boolean isThirdPartyImport() {
        return DAMCardStatusUtil.isThirdPartyImport(model.getImportType());
    }

    private boolean isImportTypeFour() {
        return DAMCardStatusUtil.isImportTypeFour(model.getImportType());
    }

    public boolean isOverdue() {
        return model.getRepaymentStatus() == 2
                || model.getRepaymentStatus() == 3;
    }

    /**
     * Runs only while the overdue note has not been clicked. A card that is not overdue then clears the first-yuqi
     * flag and gets false, and an overdue card returns the stored value. Once it has been clicked this
     * always returns false and writes nothing.
     */
    public boolean isOverdueQaShown() {
        if (!model.isClickDelayQa()) {
            if (!isOverdue()) {
                model.setFirstYuqi(false);
            } else {
                return model.isFirstYuqi();
            }
        }
        return false;
    }

    public void setOverdueQaClicked(boolean flag) {
        model.setClickDelayQa(flag);
    }

    /**
     * True only for the first row, and only while the swipe guide is unfinished.
     */
    public boolean isFirstCard(int position) {
        return position == 0 && !model.isCehuaFinished();
    }

}
