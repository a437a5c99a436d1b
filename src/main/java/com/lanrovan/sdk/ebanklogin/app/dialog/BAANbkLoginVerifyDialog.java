/*
 * Prompts for the extra check a bank login may need, either an SMS code or an image captcha, and
 * hands the entered code to a listener. Callers pass the current challenge to showVerification, or
 * call refreshVerify when an entry id located the login actuator. They switch to the loading view
 * with showLoading while the code is checked. verification and executorStatus remember the last
 * challenge drawn, so a repeated call with the same objects keeps the user's input.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdkebanklogin.R;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.sdk.bindcommon.vo.BACExecutorStatus;
import com.lanrovan.sdk.bindcommon.vo.BACLoginVerification;
import com.lanrovan.sdk.bindcommon.vo.BACLoginVerificationImg;
import com.lanrovan.sdk.bindcommon.vo.BACLoginVerificationText;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;

/**
 * 该类主要负责暂时显示银行登录时可能出现的图形验证码/短信验证
 */
public class BAANbkLoginVerifyDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private Toaster toaster;
    private BACNbkLoginActuator actuator;
    private TextView titleText;
    private TextView captchaText;
    private View cancelBtn;
    private View confirmBtn;
    private EditText verifyInput;
    private View imgVerifyLayout;
    private ImageView verifyImage;
    private View verifyView;
    private View verifyLoadingView;
    private TextView loadingText;
    private NbkLoginVerifyListener listener;

    /**
     * The last challenge and status drawn; showVerification compares them by identity to decide
     * whether to redraw and clear the input.
     */
    private BACLoginVerification verification;
    private BACExecutorStatus executorStatus;

    public BAANbkLoginVerifyDialog(Context context) {
        // -1 means no entry, so no actuator is looked up and refreshVerify does nothing.
        this(context, -1L);
    }

    public BAANbkLoginVerifyDialog(Context context, long entryId) {
        super(context, R.style.BAABaseDialog);
        this.context = context;
        this.toaster = new Toaster(context);
        // Only positive ids cause a lookup; otherwise actuator stays null.
        if (entryId > 0) {
            this.actuator = LoadManager.getInstance()
                                       .getLoader(BAABindLoader.class)
                                       .findActuator(entryId);
        }
        Log.d("BAABindLoader",
              "month.BAANbkLoginVerifyDialog  entryActuator="
                                   + (this.actuator == null ? "null" : this.actuator.toString()));
        setContentView(R.layout.baa_dig_nbk_login_verify);
        setCancelable(false);
        // initViews must run after setContentView, because it looks up the views in that layout.
        initViews();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tvAccountTitle);
        captchaText = (TextView) findViewById(R.id.tvCaptcha);
        cancelBtn = findViewById(R.id.cancelBtn);
        confirmBtn = findViewById(R.id.confirmBtn);
        verifyInput = (EditText) findViewById(R.id.etVerify);
        imgVerifyLayout = findViewById(R.id.llImgVerify);
        verifyImage = (ImageView) findViewById(R.id.ivVerifyCode);
        verifyView = findViewById(R.id.verifyView);
        verifyLoadingView = findViewById(R.id.verifyLoadingView);
        loadingText = (TextView) findViewById(R.id.tvLoading);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    public void setListener(NbkLoginVerifyListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the actuator's latest challenge and status; card is passed through to the prompt text.
     */
    public void refreshVerify(String card) {
        if (actuator != null) {
            showVerification(actuator.getLastLoginVerification(), actuator.getBankName(), card, actuator.getLastExecutorStatus());
        }
    }

    public void showVerification(BACLoginVerification verification, String bankName, String card,
                                 BACExecutorStatus lastStatus) {
        titleText.setText("需要验证");
        // Identity test: a new object with equal contents still counts as changed and clears the
        // input, while the same objects leave the dialog untouched, so typed text survives.
        if (this.verification != verification || this.executorStatus != lastStatus) {
            if (verifyInput != null) {
                verifyInput.setText("");
            }
            this.verification = verification;
            this.executorStatus = lastStatus;
            // A null verification records the new state but leaves the views as they are, so the
            // loading view stays up if showLoading ran.
            if (this.verification != null) {
                // The SMS case hides the image row; the image case shows it and draws the captcha
                // bitmap. Any other subclass gets no prompt but still switches to the input view.
                if (this.verification instanceof BACLoginVerificationText) {
                    BACLoginVerificationText textVerification = (BACLoginVerificationText) this.verification;
                    ViewUtils.hide(imgVerifyLayout);
                    captchaText.setText(context.getString(R.string.baa_verify_mobile_info, bankName, card));
                    verifyInput.setHint("请输入手机验证码");
                } else if (this.verification instanceof BACLoginVerificationImg) {
                    BACLoginVerificationImg imgVerification = (BACLoginVerificationImg) this.verification;
                    ViewUtils.show(imgVerifyLayout);
                    captchaText.setText(context.getString(R.string.baa_verify_img_info, bankName, card));
                    verifyInput.setHint("请输入图形验证码");
                    verifyImage.setImageBitmap(imgVerification.toBitmap());
                }
                ViewUtils.show(verifyView);
                ViewUtils.hide(verifyLoadingView);
            }
        }
    }

    /**
     * Swaps the input view for the loading view; showVerification swaps back when a changed
     * challenge arrives.
     */
    public void showLoading(String interactionInfo) {
        ViewUtils.hide(verifyView);
        ViewUtils.show(verifyLoadingView);
        if (loadingText != null) {
            loadingText.setText(interactionInfo);
        }
    }

    /**
     * Clears the remembered challenge so the next showVerification always redraws, and drops the
     * listener, so a later cancel click closes the dialog directly.
     */
    public void reset() {
        this.verification = null;
        this.executorStatus = null;
        this.listener = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmBtn) {
            String text = verifyInput.getText()
                                     .toString();
            // Empty input shows a toast and stops; otherwise the keyboard is hidden and the code
            // goes to the listener, which decides whether to dismiss.
            if (StrUtils.isEmpty(text)) {
                toaster.showNewToast("请输入验证码");
            } else {
                hideKeyboard();
                if (listener != null) {
                    listener.onConfirm(text);
                }
            }
        } else if (v.getId() == R.id.cancelBtn) {
            // With a listener, cancel leaves dismissing to it; without one, the dialog resets
            // itself and closes.
            if (listener != null) {
                listener.onCancel();
            } else {
                reset();
                dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        hideKeyboard();
        super.dismiss();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View viewFocus = getCurrentFocus();
        // Needs a focused view for its window token; with none, nothing is hidden.
        if (viewFocus != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(viewFocus.getWindowToken(), 0);
        }
    }

    public interface NbkLoginVerifyListener {

        void onConfirm(String verifyCode);

        void onCancel();
    }
}
