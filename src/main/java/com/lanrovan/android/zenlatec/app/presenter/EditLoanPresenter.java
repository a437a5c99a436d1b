/*
 * Drives a loan-bill edit screen. The LoanDetail held in EditLoanModel is the saved baseline, and
 * the screen's current field values are read from EditLoanView. The getters turn the baseline into
 * display strings, and isChanged compares those strings with the view, ignoring case, to decide
 * whether saving or leaving needs any action. onSave rebuilds a separate edit detail through the
 * validators, which copy view values into it one by one. It then sends that detail with addLoan or
 * updateLoan, depending on edit mode. Network calls go through the model with anonymous listeners
 * that report success or failure back to the view, and most of them hide the loading dialog first.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import com.android.volley.Response;
import com.jalvotra.point.PointSDK;
import com.zenlatec.R;
import com.lanrovan.android.billimport.utils.StrUtils;
import com.lanrovan.android.zenlatec.app.model.EditLoanModel;
import com.lanrovan.android.zenlatec.app.view.EditLoanView;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.Loan;
import com.lanrovan.android.zenlatec.app.vo.LoanDetail;
import com.lanrovan.android.zenlatec.entity.AccountIdData;
import com.lanrovan.android.zenlatec.utils.DAMDateFormatUtils;
import com.lanrovan.android.zenlatec.utils.DAMRequestCodeAndKey;
import com.lanrovan.android.zenlatec.utils.RepayCycleUtil;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;
import java.util.Date;

public class EditLoanPresenter {
    private EditLoanView view;
    private EditLoanModel model;

    /**
     * Repay cycle tracked apart from the loan detail. It starts at -1 until initLoanDetail or
     * setLoanDetail sets it, and isRepayCycleUnset and getRepayCycleIndex read it.
     */
    private int curRepayCycle = -1;

    public EditLoanPresenter(EditLoanView view, EditLoanModel model) {
        this.view = view;
        this.model = model;
    }

    /**
     * Convenience constructor that gives the presenter its own new EditLoanModel.
     */
    public EditLoanPresenter(EditLoanView view) {
        this(view, new EditLoanModel());
    }

    public void resetModel(){
        model.reset();
    }


    public boolean isEditMode() {
        return model.isEditMode();
    }

    /**
     * Starts a new loan for an account. After the model builds the detail, the repay cycle
     * defaults to 1 in both the detail and curRepayCycle, and the repay date defaults to today as
     * yyyy-MM-dd, so isChanged compares the form against these defaults.
     */
    public void initLoanDetail(long accountId, String productName, String productCode) {
        model.initLoanDetail(accountId, productName, productCode);
        model.getLoanDetail().setRepayCycle(1);
        setCurRepayCycle(1);
        model.getLoanDetail().setRepayDate(formatDate(new Date()));
    }

    /**
     * A null detail is still handed to the model but leaves curRepayCycle unchanged.
     */
    public void setLoanDetail(LoanDetail loanDetail) {
        model.setLoanDetail(loanDetail);
        if(loanDetail!=null){
            setCurRepayCycle(loanDetail.getRepayCycle());
        }
    }

    /**
     * Because getProductCode maps an empty code to an empty string, only a literal "-1" code
     * counts as new; a missing code does not.
     */
    public boolean isNewProduct() {
        return "-1".equals(getProductCode());
    }

    /**
     * The account id used for fetching, loading and deleting is the loan detail's own id.
     */
    private long getAccountId() {
        return model.getLoanDetail().getId();
    }

    private String getProductCode() {
        return StrUtils.isEmpty(model.getLoanDetail().getProductCode()) ? "" : model.getLoanDetail().getProductCode();
    }

    public String getProductName() {
        return StrUtils.isEmpty(model.getLoanDetail().getProductName()) ? "" : model.getLoanDetail().getProductName();
    }
    public String getHolder() {
        return StrUtils.isEmpty(model.getLoanDetail().getHolder()) ? "" : model.getLoanDetail().getHolder();
    }

    /**
     * An empty payment is reported as "0.0", and that is the string isChanged compares with the
     * view's money text.
     */
    public String getPayment() {
        return StrUtils.isEmpty(model.getLoanDetail().getPayment()) ? "0.0" : String.valueOf(model.getLoanDetail().getPayment());
    }

    public String getRepayDate() {
        return StrUtils.isEmpty(model.getLoanDetail().getRepayDate()) ? "" : model.getLoanDetail().getRepayDate();
    }

    public int getRepayCycle() {
        return model.getLoanDetail().getRepayCycle();
    }

    public String getRepayCycleText() {
        return RepayCycleUtil.getCycleTextByValue(getRepayCycle());
    }


    /**
     * Zero or negative stage counts give an empty string, which matches validateStageNum storing 0
     * for an empty field, so an empty periods field equals a stored 0.
     */
    public String getStageNumText() {
        return model.getLoanDetail().getStageNum() <= 0 ? "" : String.valueOf(model.getLoanDetail().getStageNum());
    }

    public String getCurrentNumText() {
        return model.getLoanDetail().getCurrentNum() <= 0 ? "" : String.valueOf(model.getLoanDetail().getCurrentNum());
    }


    public String getDescription() {
        return StrUtils.isEmpty(model.getLoanDetail().getDescription()) ? "" : model.getLoanDetail().getDescription();
    }

    /**
     * In edit mode the page waits for the loan fetch to reach the view; otherwise it is ready at
     * once.
     */
    public void loadData() {
        if (isEditMode()) {
            loadLoan(false);
        } else {
            view.onPageReady();
        }
    }

    public void setCurRepayCycle(int curRepayCycleInt){
        curRepayCycle = curRepayCycleInt;
    }
    public int getCurRepayCycle(){
        return curRepayCycle;
    }

    /**
     * Picker positions map to cycle values and names through RepayCycleUtil; index is a position
     * in the list returned by getRepayCycleNames.
     */
    public int getRepayCycleValue(int index){
       return RepayCycleUtil.getCycleValueByPosition(index);
    }
    public String getRepayCycleName(int index){
        return RepayCycleUtil.getCycleTextByPosition(index);
    }

    public ArrayList<String> getRepayCycleNames(){
        return RepayCycleUtil.getCycleTexts();
    }

    /**
     * 保存
     */
    public void onSave() {
        // The tracking event is sent before the change and validation checks, so it fires on every
        // save tap, even one that ends in a toast.
        if (isEditMode()) {
            PointSDK.trackEvent("DETAIL_OTHERBILL_EDIT_SAVE");
        } else {
            PointSDK.trackEvent("IMPORT_OTHERBILL_SAVE");
        }
        if (!isChanged()) {
            view.showToast("您尚未做任何修改，无需保存");
            return;
        }
        // validateAll stops at the first invalid field, which has already shown its own toast, and
        // in that case nothing is sent.
        if (validateAll()) {
            if (isEditMode()) {
                updateLoan(model.getEditLoanDetail());
            } else {
                addLoan(model.getEditLoanDetail());
            }
        }

    }

    public void onBack() {
        // Asks about unsaved changes only when the form is shown and differs from the baseline;
        // otherwise the activity closes straight away.
        if (view.isDataVisible() && isChanged()) {
            view.showSaveChangesDialog();
        } else {
            view.closeActivity();
        }
    }

    private boolean isChanged() {
        // Each field is compared as the display string the getters produce, ignoring case, except
        // the repay cycle, which is compared as an int; for example, a stored stage count of 0
        // gives "" and equals an empty periods field.
        return !getProductName().equalsIgnoreCase(view.getLoanName())
                || !getHolder().equalsIgnoreCase(view.getUserName())
                || !getPayment().equalsIgnoreCase(view.getBillMoney())
                || !getRepayDate().equalsIgnoreCase(view.getRepayDay())
                || getRepayCycle() != view.getRepayCycle()
                || !getStageNumText().equalsIgnoreCase(view.getPeriods())
                || !getCurrentNumText().equalsIgnoreCase(view.getCurrentPeriod())
                || !getDescription().equalsIgnoreCase(view.getRemark());
    }


    private boolean validateAll() {
        // The edit detail is initialised first because every validator writes into it. The &&
        // chain then runs the validators in a fixed order and stops at the first false.
        model.initEditLoanDetail();
        return validateProductName() && validateHolder() && validatePayment()
                && validateRepayDate() && validateRepayCycle()
                && validateStageNum() && validateCurrentNum() && validateDescription();
    }

    private boolean validateProductName() {
        String editProductName = view.getLoanName();
        if (StrUtils.isEmpty(editProductName)) {
            view.showToast("请填写账单名称");
            return false;
        } else {
            model.getEditLoanDetail().setProductName(editProductName);
        }
        return true;
    }
    private boolean validateHolder() {
        String editHolder = view.getUserName();
        if (StrUtils.isEmpty(editHolder)) {
            view.showToast("请填写姓名");
            return false;
        } else {
            model.getEditLoanDetail().setHolder(editHolder);
        }
        return true;
    }


    private boolean validatePayment() {
        // An unparsable amount leaves payment at 0 and so fails the 100 to 10,000,000 range check.
        // A valid value is stored in Double's string form, so "250" becomes "250.0".
        double payment = 0;
        try {
            payment = Double.valueOf(view.getBillMoney());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (payment < 100 || payment > 10000000) {
            view.showToast("请正确填写本期还款金额, 100～1000万");
            return false;
        }
        model.getEditLoanDetail().setPayment(String.valueOf(payment));
        return true;
    }

    private boolean validateRepayDate() {
        String repayDate = view.getRepayDay();
        if (StrUtils.isEmpty(repayDate)) {
            view.showToast("请填写还款日");
            return false;
        } else {
            model.getEditLoanDetail().setRepayDate(repayDate);
        }
        return true;
    }

    private boolean validateRepayCycle() {
        int repayCycle = view.getRepayCycle();
        // Only a negative value from the view is rejected; 0 passes and is stored.
        if (repayCycle < 0) {
            view.showToast("请填写还款周期");
            return false;
        } else {
            model.getEditLoanDetail().setRepayCycle(repayCycle);
        }
        return true;
    }

    private boolean validateStageNum() {
        String stageNumString = view.getPeriods();
        // An empty field stores 0, meaning no total. Otherwise the text must parse to a number
        // from 1 to 500, and an unparsable value becomes 0 and fails.
        if (StrUtils.isEmpty(stageNumString)) {
            model.getEditLoanDetail().setStageNum(0);
        } else {
            int stageNum = 0;
            try {
                stageNum = Integer.valueOf(stageNumString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (stageNum <=0 || stageNum > 500) {
                view.showToast("请正确填写总期数, 最大500期");
                return false;
            }
            model.getEditLoanDetail().setStageNum(stageNum);

        }
        return true;

    }

    private boolean validateCurrentNum() {
        String currentString = view.getCurrentPeriod();
        if (StrUtils.isEmpty(currentString)) {
            model.getEditLoanDetail().setCurrentNum(0);
        } else {
            int currentNum = 0;
            try {
                currentNum = Integer.valueOf(currentString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reads the stage count that validateStageNum wrote just before it in validateAll, so
            // the two must keep that order. With no total (0) only the 1..500 bound applies; with
            // a total of 12, a current period of 13 is rejected.
            int stageNum = model.getEditLoanDetail().getStageNum();
            if (currentNum <=0 || currentNum > 500) {
                view.showToast("请正确填写当前期数, 最大500期");
                return false;
            }
            else if (stageNum > 0 && currentNum > stageNum) {
                view.showToast("请正确填写当前期数, 不能超过总期数");
                return false;
            }

            model.getEditLoanDetail().setCurrentNum(currentNum);
        }

        return true;

    }

    private boolean validateDescription() {
        String descRemark = view.getRemark();
        if (StrUtils.isEmpty(descRemark)) {
            model.getEditLoanDetail().setDescription("");
        }
        model.getEditLoanDetail().setDescription(descRemark);
        return true;
    }

    public String formatDate(Date date) {
        return DAMDateFormatUtils.formatDate(date, "yyyy-MM-dd");//2011-09-02
    }

    public void toggleAdvanced() {
        model.setAdvancedShown(!model.isAdvancedShown());
    }

    public boolean isAdvancedShown() {
        return model.isAdvancedShown();
    }

    public String getAdvancedText() {
        return model.isAdvancedShown() ? "收起高级配置" : "显示高级配置";
    }

    public int getAdvancedIcon() {
        return model.isAdvancedShown() ? R.drawable.icon_arrow_up : R.drawable.icon_arrow_down;
    }

    public boolean isRepayCycleUnset() {
        // True only for a stored cycle of 0; the initial -1 does not count as unset.
        return getCurRepayCycle() == 0;
    }

    //region http
    public void loadLoan(boolean forceRefresh) {
        // Only edit mode fetches. The raw Response.Listener casts the result to Loan and hands its
        // detail to the view, and forceRefresh is passed through to the model.
        if(isEditMode()){
            view.showRefreshing();
            model.fetchLoan(getAccountId(), new Response.Listener(){
                @Override
                public void onResponse(Object o){
                    handleLoan((Loan)o);
                }
                public void handleLoan(Loan response) {
                    view.onLoanDetailLoaded(response.getLoanDetail());
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError cedeError) {
                    view.onLoanDetailFailed(cedeError);
                }
            }, forceRefresh);
        }
    }

    public void addLoan(LoanDetail loanDetail) {
        // A null detail sends nothing and shows no dialog. Both success and error hide the dialog
        // before reporting to the view.
        if (null != loanDetail) {
            view.showLoadingDialog();
            model.addLoan(loanDetail, new Response.Listener(){
                @Override
                public void onResponse(Object o){
                    handleAccount((AccountIdData)o);
                }
                public void handleAccount(AccountIdData response) {
                    view.hideLoadingDialog();
                    view.onCreateSuccess(response);
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError cedeError) {
                    view.hideLoadingDialog();
                    view.onCreateFailed(cedeError);
                }
            }, DAMRequestCodeAndKey.requestKey);

        }
    }

    public void updateLoan(LoanDetail loanDetail) {
        // An update needs a positive id; otherwise the call does nothing and shows nothing.
        if (null != loanDetail && loanDetail.getId() > 0) {
            view.showLoadingDialog();
            model.updateLoan(loanDetail, new Response.Listener(){
                @Override
                public void onResponse(Object o){
                    handleAccount((AccountIdData)o);
                }
                public void handleAccount(AccountIdData response) {
                    view.hideLoadingDialog();
                    view.onUpdateSuccess(response);
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError cedeError) {
                    view.hideLoadingDialog();
                    view.onUpdateFailed(cedeError);
                }
            });

        }
    }

    public void loadAccount() {
        long accountId = getAccountId();
        // Uses the same positive-id guard as delete and passes the JsonBoolean result to the view
        // with false as the second argument.
        if (accountId > 0) {
            view.showLoadingDialog();
            model.loadAccount(accountId, new Response.Listener(){
                @Override
                public void onResponse(Object o){
                    handleBoolean((JsonBoolean)o);
                }
                public void handleBoolean(JsonBoolean response) {
                    view.hideLoadingDialog();
                    view.onJsonResult(response, false);
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError cedeError) {
                    view.hideLoadingDialog();
                    view.onExtraRequestFailed(cedeError);
                }
            }, DAMRequestCodeAndKey.requestKey);

        }
    }

    //endregion

    /** The picker position of the current repay cycle, or -1 when it is none of the options. */
    public int getRepayCycleIndex() {
        return RepayCycleUtil.getCycleTexts().indexOf(RepayCycleUtil.getCycleText(getCurRepayCycle()));
    }

    /** Deletes the edited loan's account; a loan without a positive id sends nothing. */
    public void delete() {
        long accountId = getAccountId();
        if (accountId > 0) {
            view.showLoadingDialog();
            model.deleteLoan(accountId, new Response.Listener<JsonBoolean>() {
                @Override
                public void onResponse(JsonBoolean response) {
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
}
