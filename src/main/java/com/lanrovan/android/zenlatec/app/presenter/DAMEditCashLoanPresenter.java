/*
 * Sits between a cash-loan edit view and a model that holds a LoanDetail, a working copy of it,
 * and separate picker state (stage, current period, remind day and time). Display getters read the
 * loan detail and swap blank values for defaults. hasChanges compares those getters with the
 * view's fields to decide whether closing needs a save prompt. isInputValid creates the copy, then
 * runs the validators in a fixed order. Each validator either shows a toast and stops the chain,
 * or writes the view's value into the copy. loadLoan and requestAccountId send model requests and
 * route the results to view callbacks.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.lanrovan.android.billimport.utils.StrUtils;
import com.lanrovan.android.zenlatec.app.model.DAMEditCashLoanModel;
import com.lanrovan.android.zenlatec.app.view.DAMEditCashLoanView;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.Loan;
import com.lanrovan.android.zenlatec.app.vo.LoanDetail;
import com.lanrovan.android.zenlatec.utils.DAMDateFormatUtils;
import com.lanrovan.android.zenlatec.utils.DAMRequestCodeAndKey;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.android.zenlatec.utils.RepayCycleUtil;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;
import java.util.Date;

/**
 * Presenter for editing a cash loan. view and model hold the subclass-typed references that are
 * also passed to the parent.
 */
public class DAMEditCashLoanPresenter extends DAMEditPublicPresenter {
    /**
     * Package-private because the account-id and error listeners in this package call
     * presenter.view directly.
     */
    DAMEditCashLoanView view;
    private DAMEditCashLoanModel model;

    public DAMEditCashLoanPresenter(DAMEditCashLoanView view) {
        this(view, new DAMEditCashLoanModel());
    }

    /**
     * The parent gets the same objects; these subclass-typed fields give access to the
     * cash-loan-specific methods of the view and model.
     */
    public DAMEditCashLoanPresenter(DAMEditCashLoanView view, DAMEditCashLoanModel model) {
        super(view, model);
        this.view = view;
        this.model = model;

    }

    public void reset() {
        model.refreshExistingFlag();
    }

    @Override
    public boolean isEditMode() {
        return model.isExisting();
    }

    /**
     * Only stores the URL in the model, where getUrl reads it; no request is sent here.
     */
    public void submitNewLoan(String url) {
        model.setUrl(url);
    }

    public String getUrl() {
        return model.getUrl();
    }

    /**
     * initLoanDetail must run first, because the repay date is set on the detail it creates; the
     * date is today in yyyy-MM-dd form.
     */
    public void applyAccountProduct(long accountId, String productName, String productCode) {
        model.initLoanDetail(accountId, productName, productCode);
        model.getLoanDetail().setRepayDate(formatDate(new Date()));
    }

    public void setProduct(String name, String code) {
        this.model.getLoanDetail().setProductName(name);
        this.model.getLoanDetail().setProductCode(code);
    }

    /**
     * The model is set first so the getters below read the new detail and seed the picker state
     * from it. For null, the picker state is left unchanged.
     */
    public void setLoanDetail(LoanDetail loanDetail) {
        this.model.setLoanDetail(loanDetail);
        if (loanDetail != null) {
            this.setCurrentNum(getCurrentNum());
            this.setStageNum(getStageNum());
            this.setRemindBeforeDay(getRemindBeforeDay());
            this.updateLoan(getRemindTime());
        }
    }

    /**
     * A blank product code also counts as custom, because getProductCode maps blank to "-1".
     */
    public boolean isCustomProduct() {
        return "-1".equals(getProductCode());
    }

    private long getLoanId() {
        return model.getLoanDetail().getId();
    }

    private String getProductCode() {
        String productCode = model.getLoanDetail().getProductCode();

        return StrUtils.isBlank(productCode) ? "-1" : model.getLoanDetail().getProductCode();
    }

    public String getProductName() {
        return StrUtils.isBlank(model.getLoanDetail().getProductName()) ? "" : model.getLoanDetail().getProductName();
    }

    public String getPaymentText() {
        // The blank case yields "0.0", which matches what validatePayment stores for an entry of
        // "0"; any other stored string is passed through.
        return DAMStrUtils.isBlank(model.getLoanDetail().getPayment()) ? "0.0" : String.valueOf(model.getLoanDetail().getPayment());
    }

    public String getRepayDate() {
        return DAMStrUtils.isBlank(model.getLoanDetail().getRepayDate()) ? "" : model.getLoanDetail().getRepayDate();
    }

    public int getStageNum() {
        return model.getLoanDetail().getStageNum();
    }

    public int getCurrentNum() {
        return model.getLoanDetail().getCurrentNum();
    }

    public int getRemindBeforeDay() {
        // Any negative stored value is reported as -1; e.g. -5 gives -1, which validateRemind
        // treats as no reminder chosen.
        return model.getLoanDetail().getRemindBeforeDay() < 0 ? -1 : model.getLoanDetail().getRemindBeforeDay();
    }

    private String getRemindTime() {
        return DAMStrUtils.isBlank(model.getLoanDetail().getRemindTime()) ? "" : model.getLoanDetail().getRemindTime();
    }

    public String getRemindMobile() {
        return DAMStrUtils.isBlank(model.getLoanDetail().getRemindMobile()) ? ""
                : model.getLoanDetail().getRemindMobile();
    }

    public String getStageText() {
        // With 12 stages and current period 3 this gives "12期/3期"; if either value is zero or
        // less, the result is empty.
        return getCurrentNum() > 0 && getStageNum() > 0 ? getStageNum() + "期/" + getCurrentNum() + "期"
                : "";
    }

    public String getRemindText() {
        return getRemindDayText() + getRemindTime();
    }

    private String getRemindDayText() {
        return RepayCycleUtil.getRemindDayText(getRemindBeforeDay());
    }

    public int getRepayCycleIndex() {
        return RepayCycleUtil.getRemindTimeIndex(getRemindTime());
    }

    /**
     * In edit mode this reloads the loan without forcing a refresh; for a new loan it only enables
     * the platform selector on the view.
     */
    public void onSubmit() {
        if (isEditMode()) {
            loadLoan(false);
        } else {
            view.enablePlatformClick();
        }
    }

    public void setStageNum(int stageNum) {
        model.setStageNum(stageNum);
    }

    public void setCurrentNum(int currentNum) {
        model.setCurNum(currentNum);
    }

    public void setRemindBeforeDay(int day) {
        model.setRemindBeforeDay(day);

    }


    public void updateLoan(String remindTimeOption) {
        model.setRemindTime(remindTimeOption);
    }

    /**
     * These index getters read the model's picker state, not the loan detail; setLoanDetail and
     * the setters above keep the two in step.
     */
    public int getStageIndex() {
        return model.getStageNum();
    }

    public int getCurrentIndex() {
        return model.getCurNum();
    }

    public int getRemindIndex() {
        return model.getRemindBeforeDay();
    }

    public String getRemindTimeOption() {
        return model.getRemindTime();
    }

    public ArrayList<String> getRepayCycleOptions() {
        return RepayCycleUtil.getRepayCycleOptions();
    }

    public ArrayList<ArrayList<String>> getStageOptions() {
        return RepayCycleUtil.getStageOptions();
    }

    /**
     * Same format as getStageText, but built from the picker state, so it reflects selections that
     * have not been validated yet.
     */
    public String getStageLabel() {
        return getCurrentIndex() > 0 && getStageIndex() > 0 ? getStageIndex() + "期"
                + "/" + getCurrentIndex() + "期" : "";
    }

    /**
     * A page whose data has not loaded never prompts, even if fields differ.
     */
    public void checkAndSave() {
        if (view.isDataLoaded() && hasChanges()) {
            view.showSaveDialog();
        } else {
            view.closePage();
        }
    }

    @Override
    public boolean hasChanges() {
        // The comparisons are case-insensitive strings, so a stored payment "150.0" against a
        // typed "150" counts as a change.
        return !getPaymentText().equalsIgnoreCase(view.getMoney())
                || !getProductName().equalsIgnoreCase(view.getPlatformName())
                || !getRepayDate().equalsIgnoreCase(view.getRepayDate())
                || getStageNum() != view.getStageNum()
                || getCurrentNum() != view.getCurNum()
                || getRemindBeforeDay() != view.getRemindDay()
                || !getRemindTime().equalsIgnoreCase(view.getRemindTime())
                || !getRemindMobile().equalsIgnoreCase(view.getPhone());
    }

    @Override
    public boolean isInputValid() {
        // validated input is written into the loan detail copy
        model.makeRepayCopy();
        // The && chain short-circuits, so only the first failing check shows a toast, while
        // earlier checks have already written to the copy. validateCurrentNum depends on
        // validateStageNum having stored the total first.
        return validatePayment()
                && validateProductName()
                && validateRepayDate()
                && validateStageNum()
                && validateCurrentNum()
                && validateRemind()
                && validateRemindMobile();
    }


    @Override
    public boolean isPhoneChanged() {
        return !getRemindMobile().equalsIgnoreCase(view.getPhone());
    }

    @Override
    public boolean isSmsVerified() {
        // Returns true only when the view's phone field is null or empty.
        return TextUtils.isEmpty(view.getPhone());
    }

    private boolean validateProductName() {
        String editProductName = view.getPlatformName();
        if (StrUtils.isBlank(editProductName)) {
            view.showToast("请填写账单名称");
            return false;
        } else {
            model.getLoanDetailCopy().setProductName(editProductName);
        }
        return true;
    }

    private boolean validatePayment() {

        // If parsing fails, len stays 0 and fails the range check, so non-numeric input gets the
        // same toast as an out-of-range amount.
        double len = 0;
        try {
            len = Double.valueOf(view.getMoney());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The accepted range is 100 to 10,000,000 inclusive; e.g. "99.5" is rejected and "100" is
        // stored as "100.0".
        if (len < 100 || len > 10000000) {
            view.showToast("请正确填写本期还款金额, 100～1000万");
            return false;

        }
        model.getLoanDetailCopy().setPayment(String.valueOf(len));
        return true;

    }

    private boolean validateRepayDate() {


        String editRepayDate = view.getRepayDate();
        if (StrUtils.isBlank(editRepayDate)) {
            view.showToast("请选择还款日");
            return false;
        } else {
            model.getLoanDetailCopy().setRepayDate(editRepayDate);
        }
        return true;

    }

    public boolean validateStageNum() {

        int stage = view.getStageNum();
        // Only 1 to 36 periods are accepted.
        if (stage <= 0 || stage > 36) {
            view.showToast("请正确选择总期数, 最多36期");
            return false;
        }
        model.getLoanDetailCopy().setStageNum(stage);
        return true;

    }

    public boolean validateCurrentNum() {

        int currentNum = view.getCurNum();
        // The stage total comes from the copy that validateStageNum filled. When this method is
        // called on its own, that total may be 0, and then the cross-check is skipped.
        int stageNum = model.getLoanDetailCopy().getStageNum();
        if (currentNum <= 0 || currentNum > 36) {
            view.showToast("请正确选择当前期数, 最多36期");
            return false;
        }
        // E.g. with a total of 12, current period 13 is rejected, while 12 is accepted.
        if (stageNum > 0 && currentNum > stageNum) {
            view.showToast("请正确选择当前期数, 不能超过总期数");
            return false;
        }
        model.getLoanDetailCopy().setCurrentNum(currentNum);

        return true;

    }

    private boolean validateRemind() {

        int remindIndex = view.getRemindDay();
        String remindTimeOption = view.getRemindTime();
        // Rejects the -1 "unset" day index and a blank time option; both values are stored only
        // together.
        if (remindIndex < 0 || DAMStrUtils.isBlank(remindTimeOption)) {
            view.showToast("请选择到期提醒时间");
            return false;
        } else {
            model.getLoanDetailCopy().setRemindBeforeDay(remindIndex);
            model.getLoanDetailCopy().setRemindTime(remindTimeOption);
        }
        return true;
    }

    private boolean validateRemindMobile() {

        String editRemindMobile = view.getPhone();
        // Checks for blank input first so the user sees the more specific message; only then is
        // the number format checked with isMobileNumber.
        if (DAMStrUtils.isBlank(editRemindMobile)) {
            view.showToast("请填写接收提醒的手机号");
            return false;
        } else if (!DAMStrUtils.isMobileNumber(editRemindMobile)) {
            view.showToast("请正确填写11位手机号");
            return false;
        }
        model.getLoanDetailCopy().setRemindMobile(editRemindMobile);
        return true;
    }

    public String formatDate(Date date) {
        return DAMDateFormatUtils.formatDate(date, "yyyy-MM-dd");
    }

    /**
     * Does nothing outside edit mode, where no saved loan id exists to load.
     */
    public void loadLoan(final boolean forceRefresh) {
        if (isEditMode()) {
            view.showLoading();
            model.loadLoan(getLoanId(), new Response.Listener<Loan>() {

                @Override
                public void onResponse(Loan response) {

                    // The view receives only the detail part of the loaded Loan.
                    view.onLoadDetailSuccess(response.getLoanDetail());
                }
            }, new WacErrorListener() {

                @Override
                public void onErrorResponse(WacError wacError) {

                    view.onLoadDetailFail(wacError);
                }
            }, forceRefresh);
        }
    }

    public void requestAccountId() {
        // Uses the loan detail's id as the account id; an id of zero or less sends no request.
        long accountId = getLoanId();
        if (accountId > 0) {
            view.showLoadingDialog();
            model.importAccountById(accountId, new Response.Listener<JsonBoolean>() {

                @Override
                public void onResponse(JsonBoolean response) {
                    // The dialog is hidden in both outcomes before the view is notified, so a
                    // failed request does not leave it showing.
                    view.hideLoadingDialog();
                    view.onDeleteSuccess(response);
                }
            }, new WacErrorListener() {

                @Override
                public void onErrorResponse(WacError wacError) {
                    view.hideLoadingDialog();
                    view.onDeleteFail(wacError);
                }
            }, DAMRequestCodeAndKey.loanImportType);
        }
    }

    /** The totals of the stage picker's first wheel, "1期" to "36期", one for each list of getStageOptions. */
    public ArrayList<String> getStageNumOptions() {
        ArrayList<String> totals = new ArrayList<>();
        for (ArrayList<String> currents : getStageOptions()) {
            // Each inner option list yields one label from its size, e.g. a list of 12
            // current-period choices gives "12期".
            totals.add(currents.size() + "期");
        }
        return totals;
    }

    /** The reminder days: the repay day itself, then one to seven days before it. */
    public ArrayList<String> getRemindDayOptions() {
        ArrayList<String> days = new ArrayList<>();
        for (int day = 0; day <= 7; day++) {
            days.add(RepayCycleUtil.getRemindDayText(day));
        }
        return days;
    }

    public ArrayList<String> getRemindTimeOptions() {
        return RepayCycleUtil.getRemindTimes();
    }

    public String getRemindTimeByIndex(int index) {
        // ArrayList.get throws IndexOutOfBoundsException for an index outside the time options.
        return getRemindTimeOptions().get(index);
    }

    /** The reminder text of a picker choice, e.g. 1 and 9 give "提前1天09:00". */
    public String getRemindText(int dayIndex, int timeIndex) {
        return RepayCycleUtil.getRemindDayText(dayIndex) + getRemindTimeByIndex(timeIndex);
    }

}
