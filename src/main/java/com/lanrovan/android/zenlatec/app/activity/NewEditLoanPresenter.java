package com.lanrovan.android.zenlatec.app.activity;

import com.android.volley.Response;
import com.zenlatec.R;
import com.lanrovan.android.billimport.utils.StrUtils;
import com.lanrovan.android.zenlatec.app.model.EditLoanModel;
import com.lanrovan.android.zenlatec.app.presenter.DAMEditPublicPresenter;
import com.lanrovan.android.zenlatec.app.view.DamEditLoanPublicView;
import com.lanrovan.android.zenlatec.app.view.EditLoanView;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.Loan;
import com.lanrovan.android.zenlatec.app.vo.LoanDetail;
import com.lanrovan.android.zenlatec.utils.DAMDateFormatUtils;
import com.lanrovan.android.zenlatec.utils.DAMRequestCodeAndKey;
import com.lanrovan.android.zenlatec.utils.RepayCycleUtil;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;
import java.util.Date;

/**
 * Presenter for the loan edit page. It copies view input into the model's loan detail copy (the
 * one the save posts) after validating it, and compares view input against the loaded loan detail
 * to detect changes.
 */
public class NewEditLoanPresenter extends DAMEditPublicPresenter {

    private EditLoanView view2;
    private EditLoanModel model2;

    /**
     * -1 until prefillFromProduct or a non-null setLoanDetail sets it. 0 means no repay cycle (see
     * isRepayCycleNone).
     */
    private int selectedRepayCycle = -1;

    public <V extends EditLoanView & DamEditLoanPublicView> NewEditLoanPresenter(V view, EditLoanModel model) {
        super(view, model);
        this.view2 = view;
        this.model2 = model;
    }

    public <V extends EditLoanView & DamEditLoanPublicView> NewEditLoanPresenter(V view) {
        this(view, new EditLoanModel());
    }

    public void clearEdits() {
        model2.reset();
    }

    @Override
    public boolean isEditMode() {
        return model2.isEditMode();
    }

    /**
     * New loans default to repay cycle 1 and today's date as repay day, formatted yyyy-MM-dd, e.g.
     * "2020-03-05".
     */
    public void prefillFromProduct(long accountId, String productName, String productCode) {
        model2.initLoanDetail(accountId, productName, productCode);
        model2.getLoanDetail().setRepayCycle(1);
        setSelectedRepayCycle(1);
        model2.getLoanDetail().setRepayDate(formatDate(new Date()));
    }

    public void applyProductInfo(String name, String code) {
        model2.getLoanDetail().setProductName(name);
        model2.getLoanDetail().setProductCode(code);
    }

    /**
     * A null detail is stored but leaves the selected repay cycle unchanged.
     */
    public void setLoanDetail(LoanDetail loanDetail) {
        model2.setLoanDetail(loanDetail);
        if (loanDetail != null) {
            setSelectedRepayCycle(loanDetail.getRepayCycle());
        }
    }

    /**
     * In edit mode this reloads the loan with forceRefresh false. Otherwise the view switches to
     * create mode.
     */
    public void loadData(){
        if(isEditMode()){
            loadLoan(false);
        } else {
            view2.onPageReady();
        }
    }

    public void setSelectedRepayCycle(int curRepayCycleInt) {
        this.selectedRepayCycle = curRepayCycleInt;
    }

    public int getSelectedRepayCycle() {
        return this.selectedRepayCycle;
    }

    public int getRepayCycleByPosition(int position) {
        return RepayCycleUtil.getCycleByPosition(position);
    }

    public String getRepayCycleText(int position) {
        return RepayCycleUtil.getCycleTextByPosition(position);
    }

    public ArrayList<String> getRepayCycleOptions() {
        return RepayCycleUtil.getCycleTexts();
    }

    /**
     * The discard dialog appears only when the view is editing and some field differs. Otherwise
     * the page closes directly.
     */
    public void onBack() {
        if (view2.isDataVisible() && hasChanges()) {
            view2.showSaveChangesDialog();
        } else {
            view2.closeActivity();
        }
    }

    @Override
    public boolean hasChanges() {
        // Comparisons ignore case and use the getter defaults. An empty stored payment reads as
        // "0.0", so it counts as a change unless the input is also "0.0". Stage and current
        // numbers of 0 or less read as "".
        return !getProductName2().equalsIgnoreCase(view2.getLoanName())
                || !getPayment2().equalsIgnoreCase(view2.getBillMoney())
                || !getRepayDate2().equalsIgnoreCase(view2.getRepayDay())
                || getRepayCycle2() != view2.getRepayCycle()
                || !getStageNumText().equalsIgnoreCase(view2.getPeriods())
                || !getCurrentNumText().equalsIgnoreCase(view2.getCurrentPeriod())
                || !getDescription2().equalsIgnoreCase(view2.getRemark())
                || !getRemindTime2().equalsIgnoreCase(view2.getExtraInfo())
                || !getRemindMobile2().equalsIgnoreCase(view2.getExtraName())
                || getRemindBeforeDay2() != view2.getExtraType();
    }

    @Override
    public boolean isInputValid() {
        // The copy is made again from the loan detail, then the checks run in this order and stop
        // at the first failure, leaving later fields unset. validateCurrentNum depends on
        // validateStageNum having run first.
        model2.makeRepayCopy();
        return validateProductName()
                && validatePayment()
                && validateRepayDate()
                && validateRepayCycle()
                && validateStageNum()
                && validateCurrentNum()
                && saveDescription()
                && saveRemindBeforeDay()
                && validateRemindTime()
                && validateRemindMobile();
    }

    private boolean validateProductName() {
        String editProductName = view2.getLoanName();
        if (StrUtils.isEmpty(editProductName)) {
            view2.showToast("请填写账单名称");
            return false;
        } else {
            model2.getLoanDetailCopy().setProductName(editProductName);
            return true;
        }
    }

    /**
     * Input that does not parse leaves payment at 0.0. That fails the range check, so it gets the
     * same toast as an out-of-range value.
     */
    private boolean validatePayment() {
        double payment = 0.0;
        try {
            payment = Double.valueOf(view2.getBillMoney());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The accepted range is 100 to 10,000,000 inclusive. The value is stored via
        // String.valueOf(double), so "1500" becomes "1500.0".
        if (payment < 100 || payment > 10000000) {
            view2.showToast("请正确填写本期还款金额, 100～1000万");
            return false;
        } else {
            model2.getLoanDetailCopy().setPayment(String.valueOf(payment));
            return true;
        }
    }

    private boolean validateRepayDate() {
        String repayDate = view2.getRepayDay();
        if (StrUtils.isEmpty(repayDate)) {
            view2.showToast("请选择还款日");
            return false;
        } else {
            model2.getLoanDetailCopy().setRepayDate(repayDate);
            return true;
        }
    }

    private boolean validateRepayCycle() {
        int repayCycle = view2.getRepayCycle();
        if (repayCycle < 0) {
            view2.showToast("请填写还款周期");
            return false;
        } else {
            model2.getLoanDetailCopy().setRepayCycle(repayCycle);
            return true;
        }

    }

    private boolean validateStageNum() {

        String stageNumString = view2.getPeriods();

        if (StrUtils.isEmpty(stageNumString)) {
            view2.showToast("请正确填写总期数, 不能为空");
            return false;
        }

        // Non-numeric text stays 0 and is rejected by the 1..500 range check below.
        int stageNum = 0;
        try {
            stageNum = Integer.valueOf(stageNumString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (stageNum <= 0 || stageNum > 500) {
            view2.showToast("请正确填写总期数, 最大500期");
            return false;
        } else {
            model2.getLoanDetailCopy().setStageNum(stageNum);
            return true;
        }

    }

    private boolean validateCurrentNum() {

        String currentString = view2.getCurrentPeriod();

        if (StrUtils.isEmpty(currentString)) {
            view2.showToast("请正确填写已还期数, 不能为空");
            return false;
        }

        int currentNum = 0;
        try {
            currentNum = Integer.valueOf(currentString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This was set by validateStageNum earlier in isInputValid. The stageNum > 0 guard skips
        // the comparison when it is unset. Example: with 12 total periods, 13 paid is rejected.
        int stageNum = model2.getLoanDetailCopy().getStageNum();

        if (currentNum <= 0 || currentNum > 500) {
            view2.showToast("请正确填写已还期数, 最大500期");
            return false;
        } else if (stageNum > 0 && currentNum > stageNum) {
            view2.showToast("请正确填写已还期数, 不能超过总期数");
            return false;
        } else {
            model2.getLoanDetailCopy().setCurrentNum(currentNum);
            return true;
        }
    }

    /**
     * Never fails. The description is stored as entered.
     */
    private boolean saveDescription() {
        String descRemark = view2.getRemark();
        if (StrUtils.isEmpty(descRemark)) {
            model2.getLoanDetailCopy().setDescription("");
        }
        model2.getLoanDetailCopy().setDescription(descRemark);
        return true;
    }

    /**
     * Never fails. There is no range check on the day count.
     */
    private boolean saveRemindBeforeDay(){
        int remindBeforeDay = view2.getExtraType();
        model2.getLoanDetailCopy().setRemindBeforeDay(remindBeforeDay);
        return true;
    }

    /**
     * An empty mobile is accepted. A non-empty one must pass StrUtils.isMobileNumber.
     */
    private boolean validateRemindMobile() {

        String noticePhone = view2.getExtraName();

        if (StrUtils.isEmpty(noticePhone)) {
            model2.getLoanDetailCopy().setRemindMobile("");
        }

        if (!StrUtils.isEmpty(noticePhone) && !StrUtils.isMobileNumber(noticePhone)) {
            view2.showToast("请正确填写手机号");
            return false;
        } else {
            model2.getLoanDetailCopy().setRemindMobile(noticePhone);
            return true;
        }
    }

    /**
     * True exactly when the mobile input is empty.
     */
    @Override
    public boolean isSmsVerified() {
        String noticePhone = view2.getExtraName();
        return StrUtils.isEmpty(noticePhone);
    }

    /**
     * A missing stored mobile reads as "", so any non-empty input counts as changed.
     */
    @Override
    public boolean isPhoneChanged() {
        return !getRemindMobile2().equalsIgnoreCase(view2.getExtraName());
    }

    /**
     * A remind time is required only when a mobile number is entered.
     */
    private boolean validateRemindTime() {

        String noticeTime = view2.getExtraInfo();

        if (StrUtils.isEmpty(noticeTime)) {
            model2.getLoanDetailCopy().setRemindTime("");
        }

        if (!StrUtils.isEmpty(view2.getExtraName()) && StrUtils.isEmpty(noticeTime)) {
            view2.showToast("请选择到期提醒");
            return false;
        } else {
            model2.getLoanDetailCopy().setRemindTime(noticeTime);
            return true;
        }
    }

    //get

    private long getLoanId() {
        return model2.getLoanDetail().getId();
    }

    public String getProductName2() {
        return StrUtils.isEmpty(model2.getLoanDetail().getProductName()) ? "" : model2.getLoanDetail().getProductName();
    }

    public String getPayment2() {
        // A missing payment reads as "0.0", matching what validatePayment would store for 0.
        return StrUtils.isEmpty(model2.getLoanDetail().getPayment()) ? "0.0" : String.valueOf(model2.getLoanDetail().getPayment());
    }

    public String getRepayDate2() {
        return StrUtils.isEmpty(model2.getLoanDetail().getRepayDate()) ? "" : model2.getLoanDetail().getRepayDate();
    }


    public int getRepayCycle2() {
        return model2.getLoanDetail().getRepayCycle();
    }

    public String getRepayCycleLabel() {
        return RepayCycleUtil.getCycleText(getRepayCycle2());
    }

    public String getStageNumText() {

        return model2.getLoanDetail().getStageNum() <= 0 ? "" : String.valueOf(model2.getLoanDetail().getStageNum());
    }

    public String getCurrentNumText() {
        return model2.getLoanDetail().getCurrentNum() <= 0 ? "" : String.valueOf(model2.getLoanDetail().getCurrentNum());
    }

    public String getDescription2() {
        return StrUtils.isEmpty(model2.getLoanDetail().getDescription()) ? "" : model2.getLoanDetail().getDescription();
    }


    public String getRemindTime2() {
        return StrUtils.isEmpty(model2.getLoanDetail().getRemindTime()) ? "" : model2.getLoanDetail().getRemindTime();
    }

    public String getRemindMobile2() {
        return StrUtils.isEmpty(model2.getLoanDetail().getRemindMobile()) ? "" : model2.getLoanDetail().getRemindMobile();
    }

    public int getRemindBeforeDay2() {
        return model2.getLoanDetail().getRemindBeforeDay();
    }

    public String formatDate(Date date) {
        return DAMDateFormatUtils.formatDate(date, "yyyy-MM-dd");
    }

    public void toggleAdvancedVisibility() {
        model2.setAdvancedShown(!model2.isAdvancedShown());
    }

    public boolean isAdvancedVisible() {
        return model2.isAdvancedShown();
    }

    public String getAdvancedButtonText() {
        return model2.isAdvancedShown() ? "收起高级配置" : "显示高级配置";
    }

    public int getAdvancedIconRes() {
        return model2.isAdvancedShown() ? R.drawable.icon_arrow_up : R.drawable.icon_arrow_down;
    }

    /**
     * A repay cycle of 0 means no cycle. The -1 initial value is not treated as none.
     */
    public boolean isRepayCycleNone() {
        return getSelectedRepayCycle() == 0;
    }

    /**
     * This does nothing outside edit mode. The response is cast to Loan, and only its detail is
     * passed to the view.
     */
    public void loadLoan(boolean forceRefresh) {
        if (isEditMode()) {
            view2.showRefreshing();
            model2.loadLoan(getLoanId(), new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                    handleLoan((Loan) o);
                }

                public void handleLoan(Loan response) {
                    view2.onLoanDetailLoaded(response.getLoanDetail());
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    view2.onLoanDetailFailed(wacError);
                }
            }, forceRefresh);
        }
    }

    /**
     * Nothing is sent unless the loan id is positive. Progress is hidden on both the success and
     * failure paths.
     */
    public void deleteLoan() {
        long accountId = getLoanId();
        if (accountId > 0L) {
            view2.showLoadingDialog();
            model2.deleteLoan(accountId, new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                    handleJsonBoolean((JsonBoolean) o);
                }

                public void handleJsonBoolean(JsonBoolean response) {
                    view2.hideLoadingDialog();
                    view2.onDeleteSuccess(response);
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    view2.hideLoadingDialog();
                    view2.onDeleteFailed(wacError);
                }
            });
        }
    }

    public int getRemindTimeIndex() {
        return RepayCycleUtil.getRemindTimeIndex(getRemindTime2());
    }

    /** The picker position of the selected repay cycle, or -1 when it is none of the options. */
    public int getRepayCycleIndex() {
        return RepayCycleUtil.getCycleTexts().indexOf(RepayCycleUtil.getCycleText(getSelectedRepayCycle()));
    }

    /** The reminder days offered: the repay day itself and up to 7 days before it. */
    public ArrayList<String> getRemindDayList() {
        ArrayList<String> days = new ArrayList<>();
        for (int day = 0; day <= 7; day++) {
            days.add(RepayCycleUtil.getRemindDayText(day));
        }
        return days;
    }

    public ArrayList<String> getRemindTimeList() {
        return RepayCycleUtil.getRemindTimes();
    }

    public String getRemindTimeAt(int index) {
        return getRemindTimeList().get(index);
    }

    /** The reminder text of a picker choice, e.g. 1 and 9 give "提前1天09:00". */
    public String getReminderText(int dayIndex, int timeIndex) {
        return RepayCycleUtil.getRemindDayText(dayIndex) + getRemindTimeAt(timeIndex);
    }
}
