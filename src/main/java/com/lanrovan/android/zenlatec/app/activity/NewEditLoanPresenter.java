/*
 * Backs the add/edit loan screen: it reads the form through the view, checks each field, fills the
 * model's loan detail copy, and asks the model to load or delete a loan by id. For a new loan,
 * prefillFromProduct seeds the loaded detail before the form is shown; in edit mode, loadData
 * fetches it through loadLoan. Getters turn that loaded detail into form text, and hasChanges
 * compares it with the current form. isInputValid must pass before the copy holds every field.
 * selectedRepayCycle is the picker's own state, kept apart from the detail.
 */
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

    /**
     * Kept here as the narrower view and model types, even though the same objects also go to the
     * parent class.
     */
    private EditLoanView view;
    private EditLoanModel model;

    /**
     * -1 means no cycle chosen yet; 0 is a real choice that isRepayCycleNone detects.
     */
    private int selectedRepayCycle = -1;

    /**
     * The view must implement both view interfaces, so one object can serve this presenter and its
     * parent.
     */
    public <V extends EditLoanView & DamEditLoanPublicView> NewEditLoanPresenter(V view, EditLoanModel model) {
        super(view, model);
        this.view = view;
        this.model = model;
    }

    public <V extends EditLoanView & DamEditLoanPublicView> NewEditLoanPresenter(V view) {
        // Each call creates a new, empty model.
        this(view, new EditLoanModel());
    }

    public void clearEdits() {
        model.reset();
    }

    @Override
    public boolean isEditMode() {
        return model.isEditMode();
    }

    public void prefillFromProduct(long accountId, String productName, String productCode) {
        model.initLoanDetail(accountId, productName, productCode);
        // A new loan starts with cycle 1 in both the detail and the picker state, so the two agree
        // until the user changes it.
        model.getLoanDetail().setRepayCycle(1);
        setSelectedRepayCycle(1);
        // Defaults the repay date to today, formatted the same way as formatDate.
        model.getLoanDetail().setRepayDate(formatDate(new Date()));
    }

    public void applyProductInfo(String name, String code) {
        model.getLoanDetail().setProductName(name);
        model.getLoanDetail().setProductCode(code);
    }

    public void setLoanDetail(LoanDetail loanDetail) {
        model.setLoanDetail(loanDetail);
        // A null detail leaves the previous picker selection as it was.
        if (loanDetail != null) {
            setSelectedRepayCycle(loanDetail.getRepayCycle());
        }
    }

    public void loadData(){
        if(isEditMode()){
            // Loads without forcing a refresh; a new loan has nothing to fetch, so the page is
            // ready at once.
            loadLoan(false);
        } else {
            view.onPageReady();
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

    public void onBack() {
        // The save prompt appears only when the form is visible and differs from the loaded loan;
        // otherwise the screen closes directly.
        if (view.isDataVisible() && hasChanges()) {
            view.showSaveChangesDialog();
        } else {
            view.closeActivity();
        }
    }

    @Override
    public boolean hasChanges() {
        // Left sides come from the getters, which turn empty values into "" (payment into "0.0"),
        // so they are never null. Text compares ignore case, and any single mismatch counts as a
        // change. A stored payment of "100" compared with a typed "100" matches.
        return !getProductName().equalsIgnoreCase(view.getLoanName())
                || !getPayment().equalsIgnoreCase(view.getBillMoney())
                || !getRepayDate().equalsIgnoreCase(view.getRepayDay())
                || getRepayCycle() != view.getRepayCycle()
                || !getStageNumText().equalsIgnoreCase(view.getPeriods())
                || !getCurrentNumText().equalsIgnoreCase(view.getCurrentPeriod())
                || !getDescription().equalsIgnoreCase(view.getRemark())
                || !getRemindTime().equalsIgnoreCase(view.getRemindTime())
                || !getRemindMobile().equalsIgnoreCase(view.getRemindMobile())
                || getRemindBeforeDay() != view.getRemindDay();
    }

    @Override
    public boolean isInputValid() {
        // The copy is made again from the loan detail, then the checks run in this order and stop
        // at the first failure, leaving later fields unset. validateCurrentNum depends on
        // validateStageNum having run first.
        model.makeRepayCopy();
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
        String editProductName = view.getLoanName();
        if (StrUtils.isEmpty(editProductName)) {
            view.showToast("请填写账单名称");
            return false;
        } else {
            model.getLoanDetailCopy().setProductName(editProductName);
            return true;
        }
    }

    /**
     * A value that doesn't parse stays 0.0 and so fails the range check. The stored text is the
     * parsed double: typing "2500" stores "2500.0"; "99.5" fails.
     */
    private boolean validatePayment() {
        double payment = 0.0;
        try {
            payment = Double.valueOf(view.getBillMoney());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (payment < 100 || payment > 10000000) {
            view.showToast("请正确填写本期还款金额, 100～1000万");
            return false;
        } else {
            model.getLoanDetailCopy().setPayment(String.valueOf(payment));
            return true;
        }
    }

    private boolean validateRepayDate() {
        String repayDate = view.getRepayDay();
        if (StrUtils.isEmpty(repayDate)) {
            view.showToast("请选择还款日");
            return false;
        } else {
            model.getLoanDetailCopy().setRepayDate(repayDate);
            return true;
        }
    }

    private boolean validateRepayCycle() {
        int repayCycle = view.getRepayCycle();
        // A negative value from the view means no cycle was picked; 0 is accepted.
        if (repayCycle < 0) {
            view.showToast("请填写还款周期");
            return false;
        } else {
            model.getLoanDetailCopy().setRepayCycle(repayCycle);
            return true;
        }

    }

    private boolean validateStageNum() {

        String stageNumString = view.getPeriods();

        if (StrUtils.isEmpty(stageNumString)) {
            view.showToast("请正确填写总期数, 不能为空");
            return false;
        }

        // Unparseable text stays 0 and is rejected. Example: "12" passes, "501" or "abc" fails.
        int stageNum = 0;
        try {
            stageNum = Integer.valueOf(stageNumString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (stageNum <= 0 || stageNum > 500) {
            view.showToast("请正确填写总期数, 最大500期");
            return false;
        } else {
            model.getLoanDetailCopy().setStageNum(stageNum);
            return true;
        }

    }

    private boolean validateCurrentNum() {

        String currentString = view.getCurrentPeriod();

        if (StrUtils.isEmpty(currentString)) {
            view.showToast("请正确填写已还期数, 不能为空");
            return false;
        }

        int currentNum = 0;
        try {
            currentNum = Integer.valueOf(currentString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Total periods as just stored by validateStageNum. The stageNum > 0 guard skips the
        // comparison if no total is there. Example: 12 total with 13 current fails; 12 with 12
        // passes.
        int stageNum = model.getLoanDetailCopy().getStageNum();

        if (currentNum <= 0 || currentNum > 500) {
            view.showToast("请正确填写已还期数, 最大500期");
            return false;
        } else if (stageNum > 0 && currentNum > stageNum) {
            view.showToast("请正确填写已还期数, 不能超过总期数");
            return false;
        } else {
            model.getLoanDetailCopy().setCurrentNum(currentNum);
            return true;
        }
    }

    /**
     * Never fails, so it never stops the chain; the copy ends up with the remark as typed.
     */
    private boolean saveDescription() {
        String descRemark = view.getRemark();
        if (StrUtils.isEmpty(descRemark)) {
            model.getLoanDetailCopy().setDescription("");
        }
        model.getLoanDetailCopy().setDescription(descRemark);
        return true;
    }

    /**
     * Takes the view's day index unchecked and never fails.
     */
    private boolean saveRemindBeforeDay(){
        int remindBeforeDay = view.getRemindDay();
        model.getLoanDetailCopy().setRemindBeforeDay(remindBeforeDay);
        return true;
    }

    private boolean validateRemindMobile() {

        String noticePhone = view.getRemindMobile();

        // An empty phone is allowed. Only a non-empty number must pass the mobile format check.
        if (StrUtils.isEmpty(noticePhone)) {
            model.getLoanDetailCopy().setRemindMobile("");
        }

        if (!StrUtils.isEmpty(noticePhone) && !StrUtils.isMobileNumber(noticePhone)) {
            view.showToast("请正确填写手机号");
            return false;
        } else {
            model.getLoanDetailCopy().setRemindMobile(noticePhone);
            return true;
        }
    }

    @Override
    public boolean isSmsVerified() {
        // True exactly when no reminder phone is entered; the number's content plays no part.
        String noticePhone = view.getRemindMobile();
        return StrUtils.isEmpty(noticePhone);
    }

    @Override
    public boolean isPhoneChanged() {
        // Compares the loaded phone, or "" when empty, with the form's phone, ignoring case.
        return !getRemindMobile().equalsIgnoreCase(view.getRemindMobile());
    }

    private boolean validateRemindTime() {

        String noticeTime = view.getRemindTime();

        if (StrUtils.isEmpty(noticeTime)) {
            model.getLoanDetailCopy().setRemindTime("");
        }

        // A reminder time is required only when a phone is entered. Because this runs before
        // validateRemindMobile, a bad phone with no time reports the missing time first.
        if (!StrUtils.isEmpty(view.getRemindMobile()) && StrUtils.isEmpty(noticeTime)) {
            view.showToast("请选择到期提醒");
            return false;
        } else {
            model.getLoanDetailCopy().setRemindTime(noticeTime);
            return true;
        }
    }

    //get

    private long getLoanId() {
        // The id comes from the loaded detail, not the copy. The loan is only loaded or deleted
        // when this id points to one on the server.
        return model.getLoanDetail().getId();
    }

    public String getProductName() {
        return StrUtils.isEmpty(model.getLoanDetail().getProductName()) ? "" : model.getLoanDetail().getProductName();
    }

    public String getPayment() {
        // An empty payment shows as "0.0", matching validatePayment's double-to-text form rather
        // than "".
        return StrUtils.isEmpty(model.getLoanDetail().getPayment()) ? "0.0" : String.valueOf(model.getLoanDetail().getPayment());
    }

    public String getRepayDate() {
        return StrUtils.isEmpty(model.getLoanDetail().getRepayDate()) ? "" : model.getLoanDetail().getRepayDate();
    }


    public int getRepayCycle() {
        return model.getLoanDetail().getRepayCycle();
    }

    public String getRepayCycleLabel() {
        return RepayCycleUtil.getCycleText(getRepayCycle());
    }

    public String getStageNumText() {

        // Zero or negative counts show as an empty field, so an unset count and a blank input
        // compare as equal.
        return model.getLoanDetail().getStageNum() <= 0 ? "" : String.valueOf(model.getLoanDetail().getStageNum());
    }

    public String getCurrentNumText() {
        return model.getLoanDetail().getCurrentNum() <= 0 ? "" : String.valueOf(model.getLoanDetail().getCurrentNum());
    }

    public String getDescription() {
        return StrUtils.isEmpty(model.getLoanDetail().getDescription()) ? "" : model.getLoanDetail().getDescription();
    }


    public String getRemindTime() {
        return StrUtils.isEmpty(model.getLoanDetail().getRemindTime()) ? "" : model.getLoanDetail().getRemindTime();
    }

    public String getRemindMobile() {
        return StrUtils.isEmpty(model.getLoanDetail().getRemindMobile()) ? "" : model.getLoanDetail().getRemindMobile();
    }

    public int getRemindBeforeDay() {
        return model.getLoanDetail().getRemindBeforeDay();
    }

    public String formatDate(Date date) {
        return DAMDateFormatUtils.formatDate(date, "yyyy-MM-dd");
    }

    public void toggleAdvancedVisibility() {
        // Flips the shared flag; the button text and icon below read the same flag, so they follow
        // each toggle.
        model.setAdvancedShown(!model.isAdvancedShown());
    }

    public boolean isAdvancedVisible() {
        return model.isAdvancedShown();
    }

    public String getAdvancedButtonText() {
        return model.isAdvancedShown() ? "收起高级配置" : "显示高级配置";
    }

    public int getAdvancedIconRes() {
        return model.isAdvancedShown() ? R.drawable.icon_arrow_up : R.drawable.icon_arrow_down;
    }

    public boolean isRepayCycleNone() {
        return getSelectedRepayCycle() == 0;
    }

    public void loadLoan(boolean forceRefresh) {
        // Only edit mode has a loan to fetch. The success callback expects a Loan and passes on
        // only its detail.
        if (isEditMode()) {
            view.showRefreshing();
            model.loadLoan(getLoanId(), new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                    handleLoan((Loan) o);
                }

                public void handleLoan(Loan response) {
                    view.onLoanDetailLoaded(response.getLoanDetail());
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    view.onLoanDetailFailed(wacError);
                }
            }, forceRefresh);
        }
    }

    public void deleteLoan() {
        long accountId = getLoanId();
        // No request is sent when the id is 0 or less. Both outcomes hide the loading dialog
        // before reporting to the view.
        if (accountId > 0L) {
            view.showLoadingDialog();
            model.deleteLoan(accountId, new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                    handleJsonBoolean((JsonBoolean) o);
                }

                public void handleJsonBoolean(JsonBoolean response) {
                    view.hideLoadingDialog();
                    view.onDeleteSuccess(response);
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    view.hideLoadingDialog();
                    view.onDeleteFailed(wacError);
                }
            });
        }
    }

    public int getRemindTimeIndex() {
        // The index is looked up from the loaded reminder text, or "" when none is set.
        return RepayCycleUtil.getRemindTimeIndex(getRemindTime());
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
        // An index outside the list throws IndexOutOfBoundsException.
        return getRemindTimeList().get(index);
    }

    /** The reminder text of a picker choice, e.g. 1 and 9 give "提前1天09:00". */
    public String getReminderText(int dayIndex, int timeIndex) {
        return RepayCycleUtil.getRemindDayText(dayIndex) + getRemindTimeAt(timeIndex);
    }
}
