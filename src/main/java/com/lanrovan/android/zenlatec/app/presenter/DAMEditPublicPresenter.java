/*
 * Shared save flow for a loan edit or import screen. Subclasses decide the mode, whether anything
 * changed, whether input is valid, and whether the phone changed or was already SMS-verified.
 * onSaveClicked walks those checks in order and ends either by sending a verification code to the
 * new phone or by submitting the model's LoanDetail copy, updated in edit mode and imported
 * otherwise. A 60-second countdown in the model, started by startVerifyCountdown, decides whether
 * a second save for the same phone reopens the code dialog instead of sending again. Network
 * outcomes go back through DamEditLoanPublicView, with the loading dialog hidden on both success
 * and failure.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.zenlatec.app.model.DAMEditLoanPublicModel;
import com.lanrovan.android.zenlatec.app.view.DamEditLoanPublicView;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.LoanDetail;
import com.lanrovan.android.zenlatec.entity.AccountIdData;
import com.lanrovan.android.zenlatec.utils.DAMRequestCodeAndKey;
import com.lanrovan.android.zenlatec.utils.RepayCycleUtil;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

public abstract class DAMEditPublicPresenter {


    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the presenter.
     */
    private Handler handler = new Handler();

    private DamEditLoanPublicView view;
    private DAMEditLoanPublicModel model;


    public DAMEditPublicPresenter(DamEditLoanPublicView view, DAMEditLoanPublicModel model) {
        this.model = model;
        this.view = view;
    }

    public abstract boolean isEditMode();

    /**
     * model.note holds the phone a code was last sent to. If the view's phone equals it while the
     * countdown is still running, the code dialog is shown again without a new request. A changed,
     * unverified phone is recorded in note and sent a code, and every other case submits with a
     * null code.
     */
    public void onSaveClicked() {
        if (isEditMode()) {
            PointSDK.trackEvent("DETAIL_OTHERBILL_EDIT_SAVE");
        } else {
            PointSDK.trackEvent("IMPORT_OTHERBILL_SAVE");
        }

        if (!hasChanges()) {
            Toast.makeText(SDKManager.getInstance().getContext(), "您尚未做任何修改，无需保存", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!isInputValid()) {
            return;
        }

        if (TextUtils.equals(model.note, view.getPhone()) && !model.isCanShowVerifyDialog()) {
            view.showVerifyCodeDialog();
            return;
        }

        if (isPhoneChanged()) {
            if (!isSmsVerified()) {
                model.note = view.getPhone();
                sendVerifyCode(false, view.getPhone());
            } else {
                submitWithVerify(null);
            }
        } else {
            submitWithVerify(null);
        }
    }

    public abstract boolean hasChanges();

    public abstract boolean isInputValid();

    public abstract boolean isPhoneChanged();

    public abstract boolean isSmsVerified();

    public void startVerifyCountdown() {
        model.setCanShowVerifyDialog(false);
        // Earlier posts are not removed, so calls at 0 s and 30 s re-enable the dialog at 60 s,
        // only 30 s after the second call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                model.setCanShowVerifyDialog(true);
            }
        }, 60000L);
    }

    /**
     * Returns without showing anything when the model has no LoanDetail copy; the copy is not used
     * further. isRetry is only passed back to the view.
     */
    public void sendVerifyCode(final boolean isRetry, String phone) {
        LoanDetail copy = model.getLoanDetailCopy();
        if (copy == null) {
            return;
        }
        view.showLoadingDialog();


        model.verifyMobile(phone, new Response.Listener<JsonBoolean>() {
            @Override
            public void onResponse(JsonBoolean response) {
                view.hideLoadingDialog();
                view.onSendVerifyCodeSuccess(response, isRetry);
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                view.hideLoadingDialog();
                view.onSendVerifyCodeFail(error);
            }
        });

    }

    /**
     * verifyCode is null when no SMS step was needed, and it is stored on the copy as the SMS
     * code.
     */
    public void submitWithVerify(String verifyCode) {
        if (isEditMode()) {
            updateLoan(verifyCode);
        } else {
            submitNewLoan(verifyCode);
        }
    }

    private void submitNewLoan(String verifyCode) {
        LoanDetail copy = model.getLoanDetailCopy();
        if (copy == null) {
            return;
        }
        copy.setSmsCode(verifyCode);
        view.showLoadingDialog();

        model.importLoan(copy, new Response.Listener<AccountIdData>() {
            @Override
            public void onResponse(AccountIdData response) {
                view.hideLoadingDialog();
                view.onCreateSuccess(response);

            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                view.hideLoadingDialog();
                view.onCreateFail(error);
            }
        }, DAMRequestCodeAndKey.loanImportType);
    }

    /**
     * An edit goes out only for a copy with a positive id; otherwise nothing happens and no
     * loading dialog is shown.
     */
    private void updateLoan(String verifyCode) {
        LoanDetail copy = model.getLoanDetailCopy();
        if (copy == null || copy.getId() <= 0) {
            return;
        }
        copy.setSmsCode(verifyCode);
        view.showLoadingDialog();
        model.saveLoan(copy, new Response.Listener<AccountIdData>() {
            @Override
            public void onResponse(AccountIdData response) {
                view.hideLoadingDialog();
                view.onUpdateSuccess(response);
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                view.hideLoadingDialog();
                view.onUpdateFail(error);
            }
        });
    }

    /**
     * Concatenates the cycle text for intervalMonth with the day text for repayDay, which is the
     * same text getRepayDayText returns.
     */
    public String buildRepayCycle(int intervalMonth, int repayDay) {
        return RepayCycleUtil.getCycleText(intervalMonth) + RepayCycleUtil.getDayText(repayDay);
    }

    public String getRepayDayText(int repayDay) {
        return RepayCycleUtil.getDayText(repayDay);
    }

    public ArrayList<String> getCycleOptions() {
        return RepayCycleUtil.getCycleList();
    }

    public ArrayList<String> getDayOptions() {
        return RepayCycleUtil.getDayList();
    }

}
