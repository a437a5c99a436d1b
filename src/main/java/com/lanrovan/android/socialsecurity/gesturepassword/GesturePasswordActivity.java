/*
 * Screen that runs one gesture password flow (set, close or verify) chosen by the action extra.
 * The action drives both the first UI and how each state reported by GesturePasswordView is
 * handled. Outcomes are persisted through GesturePasswordUtil and sent back through the wrapper
 * held by the GesturePasswordSdkManager singleton. That wrapper is cleared in onDestroy, so every
 * result is sent before finish. Five failed verifications, or choosing to re-login, leads to a
 * login bundle; a successful login turns the gesture off.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.lib.common.utils.ViewUtils;

public class GesturePasswordActivity extends Activity implements View.OnClickListener {

    private TextView titleView;
    private TextView subTitleView;
    private TextView bottomAlertView;
    private GesturePasswordView gesturePasswordView;
    /**
     * Read in onCreate and kept through recreation by onSaveInstanceState; checked by setupPage,
     * handleState and the click handlers.
     */
    private GesturePasswordAction action;
    /**
     * Holds the most recently shown dialog, so closeDialogAndFinish can dismiss it after a
     * successful re-login.
     */
    private GesturePasswordDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_passwrod);

        // A restored bundle wins over the launching intent, so a recreated activity keeps the same
        // mode.
        if (savedInstanceState != null) {
            this.action = (GesturePasswordAction) savedInstanceState.get("EXTRA_GESTURE_ACTION");
        } else {
            this.action = (GesturePasswordAction) getIntent().getSerializableExtra("EXTRA_GESTURE_ACTION");
        }
        bindViews();
        setupPage();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("EXTRA_GESTURE_ACTION", action);
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.Text_Title);
        subTitleView = (TextView) findViewById(R.id.Text_Sub_Title);
        bottomAlertView = (TextView) findViewById(R.id.Text_Bottom_Alert);
        gesturePasswordView = (com.lanrovan.android.socialsecurity.gesturepassword.GesturePasswordView) findViewById(R.id.GesturePasswordView);

        findViewById(R.id.Back_Arrow).setOnClickListener(this);
        bottomAlertView.setOnClickListener(this);
    }

    private void setupPage() {
        Skyline.trackPage("gesture_page", "手势密码页", GesturePasswordUtil.buildStateJson(action));

        // Seeds the view with the persisted failure count, so counting goes on across launches
        // instead of restarting at zero.
        gesturePasswordView.setErrorTime(GesturePasswordUtil.getVerifyErrorTimes());

        gesturePasswordView.setGesturePasswordAction(action);

        gesturePasswordView.setOnGesturePasswordFinishListener(new GesturePasswordView.OnGesturePasswordFinishListener() {
            @Override
            public void onGestureState(GesturePasswordState gesturePasswordState, String gesturePassword, int errorTimes) {
                handleState(gesturePasswordState, gesturePassword, errorTimes);
            }
        });


        if (GesturePasswordAction.Open.equals(action)) {
            showSetGestureUi();
        } else if (GesturePasswordAction.Close.equals(action)) {
            showCloseGestureUi();
        } else {
            showVerifyGestureUi();
        }

        // Failures are counted only for Close and Verify; a stored count of 5 or more shows the
        // over-limit dialog as soon as the page opens.
        if (GesturePasswordAction.Close.equals(action) || GesturePasswordAction.Verify.equals(action)) {
            int errorTimes = GesturePasswordUtil.getVerifyErrorTimes();
            if (5 <= errorTimes) {
                showErrorTimes(5);
            }
        }
    }

    private void handleState(GesturePasswordState state, String gesture, int errorTimes) {
        if (GesturePasswordState.SetGestureError.equals(state)) {

            // Shown when a drawn gesture is too short; the same string is the set-gesture
            // subtitle.
            Toast toast = Toast.makeText(this, R.string.ss_string_four_point_alert, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        } else if (GesturePasswordState.ResetGesture.equals(state)) {

            showResetGestureUi();

        } else if (GesturePasswordState.ResetGestureSuccess.equals(state)) {

            // A confirmed new gesture turns the feature on, stores the gesture and marks this
            // session verified before the caller is told of success.
            GesturePasswordUtil.setGestureStatus(true);
            GesturePasswordUtil.setGestureString(gesture);
            GesturePasswordSdkManager.getInstance().setVerified(true);
            notifyCallBack(GesturePasswordCallBack.UserVerifySuccess);
            finish();

        } else if (GesturePasswordState.ResetGestureError.equals(state)) {

            showResetGestureErrorUi();

        } else if (GesturePasswordState.VerifyGestureError.equals(state)) {

            // The title is refreshed before the count is saved, so a count reaching 5 opens the
            // over-limit dialog right away.
            showErrorTimes(errorTimes);
            GesturePasswordUtil.setVerifyErrorTimes(errorTimes);

        } else if (GesturePasswordState.VerifyGestureSuccess.equals(state)) {

            // With a Close action a correct gesture turns the feature off; for Verify or Pass it
            // marks the session verified.
            if (GesturePasswordAction.Close.equals(action)) {
                GesturePasswordUtil.setGestureStatus(false);
            } else {
                GesturePasswordSdkManager.getInstance().setVerified(true);
            }

            // Any success resets the stored failure count.
            GesturePasswordUtil.setVerifyErrorTimes(0);
            notifyCallBack(GesturePasswordCallBack.UserVerifySuccess);
            finish();
        }

    }

    private void showSetGestureUi() {
        titleView.setText(R.string.ss_string_set_gesture);
        subTitleView.setText(R.string.ss_string_four_point_alert);
        titleView.setTextColor(getResources().getColor(R.color.ss_color_deep_gray));

        ViewUtils.show(titleView);
        ViewUtils.show(subTitleView);
        ViewUtils.hide(bottomAlertView);
    }

    private void showResetGestureUi() {
        titleView.setText(R.string.ss_string_reset_gesture);
        bottomAlertView.setText(R.string.ss_string_retry_gesture);
        titleView.setTextColor(getResources().getColor(R.color.ss_color_deep_gray));

        ViewUtils.show(titleView);
        ViewUtils.show(bottomAlertView);
        subTitleView.setVisibility(View.INVISIBLE);
    }

    private void showResetGestureErrorUi() {
        titleView.setText(R.string.ss_string_reset_gesture_error);
        titleView.setTextColor(getResources().getColor(R.color.ss_color_red));

        ViewUtils.show(titleView);
        ViewUtils.hide(bottomAlertView);
        subTitleView.setVisibility(View.INVISIBLE);
    }

    private void showCloseGestureUi() {
        titleView.setText(R.string.ss_string_close_gesture);
        bottomAlertView.setText(R.string.ss_string_forgot_password);
        titleView.setTextColor(getResources().getColor(R.color.ss_color_deep_gray));

        ViewUtils.show(titleView);
        ViewUtils.show(bottomAlertView);
        subTitleView.setVisibility(View.INVISIBLE);
    }

    private void showVerifyGestureUi() {
        titleView.setText(R.string.ss_string_verify_gesture);
        bottomAlertView.setText(R.string.ss_string_forgot_password);
        titleView.setTextColor(getResources().getColor(R.color.ss_color_deep_gray));

        ViewUtils.show(titleView);
        ViewUtils.show(bottomAlertView);
        subTitleView.setVisibility(View.INVISIBLE);
    }

    private void showErrorTimes(int errorTimes) {

        // From 5 failures up the title always shows the limit of 5, and a dialog that cannot be
        // cancelled offers re-login or cancel.
        if (errorTimes >= 5) {
            titleView.setText(getString(R.string.ss_string_gesture_error_upper_limit, 5));
            dialog = GesturePasswordDialog.showOverLimitDialog(this, new GesturePasswordDialog.Promise() {
                @Override
                public void onRelogin() {
                    Skyline.trackEvent("click_relogin_on_gesture_page", GesturePasswordUtil.buildStateJson(action));
                    reLogin();
                }

                @Override
                public void onCancel() {
                    Skyline.trackEvent("click_cancel_login_on_gesture_page", GesturePasswordUtil.buildStateJson(action));
                    notifyCallBack(GesturePasswordCallBack.UserVerifyCancel);
                    finish();
                }
            });
        } else {
            // Shows the attempts left: for example, 3 failures give 5 - 3 = 2.
            titleView.setText(getString(R.string.ss_string_gesture_error_times, 5 - errorTimes));
        }

        bottomAlertView.setText(R.string.ss_string_forgot_password);
        titleView.setTextColor(getResources().getColor(R.color.ss_color_red));

        ViewUtils.show(titleView);
        ViewUtils.show(bottomAlertView);
        subTitleView.setVisibility(View.INVISIBLE);
    }

    /**
     * No wrapper, such as after onDestroy has cleared it, means the result is dropped.
     */
    private void notifyCallBack(GesturePasswordCallBack state) {
        GesturePasswordNeutronWrapper neutronWrapper = GesturePasswordSdkManager.getInstance().getNeutronWrapper();
        if (neutronWrapper != null) {
            neutronWrapper.notifyResult(action, state);
        }
    }

    /**
     * The dialog is dismissed before finishing, so it does not outlive the activity.
     */
    private void closeDialogAndFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        finish();
    }

    private void reLogin() {
        // Opens the login bundle through the router with this activity as host; its reply comes
        // back through onDone as a string.
        final IBundle iBundle = BundleFactory.getInstance().generateBundle("nt://sdk-user/login?notLogout=1");
        iBundle.setActivity(this);
        iBundle.setCallBack(new INeutronCallBack() {
            @Override
            public void onDone(Object param) {
                handleLoginResult((String) param);
            }

            public void handleLoginResult(String result) {
                boolean success = GesturePasswordUtil.isSuccessResponse(result);
                // Only a successful login clears the gesture state; any other reply leaves the
                // page and dialog as they are.
                if (success) {
                    GesturePasswordUtil.setGestureStatus(false);
                    GesturePasswordUtil.setVerifyErrorTimes(0);
                    //自动登录成功，那么相当于取消了手势密码
                    notifyCallBack(GesturePasswordCallBack.UserReLoginSuccess);
                    closeDialogAndFinish();
                }
            }

            @Override
            public void onError(Error error) {

            }
        });

        NeutronManage.getInstance().openBundle(iBundle);
    }

    /**
     * The system back key reports a cancel, as the back arrow does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        notifyCallBack(GesturePasswordCallBack.UserVerifyCancel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared wrapper so a later launch does not report to this caller.
        GesturePasswordSdkManager.getInstance().setNeutronWrapper(null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.Back_Arrow) {
            notifyCallBack(GesturePasswordCallBack.UserVerifyCancel);
            finish();
        } else if (id == R.id.Text_Bottom_Alert) {
            // In Open mode the bottom text restarts drawing by clearing the first saved gesture.
            if (GesturePasswordAction.Open.equals(action)) {
                Skyline.trackEvent("click_repaint_on_gesture_page", GesturePasswordUtil.buildStateJson(action));

                if(gesturePasswordView != null) {
                    gesturePasswordView.clearSavedGesture();
                }

                showSetGestureUi();
            } else if (GesturePasswordAction.Close.equals(action)
                    || GesturePasswordAction.Verify.equals(action)) {
                Skyline.trackEvent("click_forget_on_gesture_page", GesturePasswordUtil.buildStateJson(action));
                // In Close or Verify mode the bottom text asks whether to re-login; cancelling
                // only logs an event and leaves the page open.
                dialog = GesturePasswordDialog.showReloginDialog(this, new GesturePasswordDialog.Promise() {
                    @Override
                    public void onRelogin() {
                        Skyline.trackEvent("click_relogin_on_gesture_page", GesturePasswordUtil.buildStateJson(action));
                        reLogin();
                    }

                    @Override
                    public void onCancel() {
                        Skyline.trackEvent("click_cancel_login_on_gesture_page", GesturePasswordUtil.buildStateJson(action));
                    }
                });
            }
        }
    }
}
