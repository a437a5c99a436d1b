/*
 * Shows a gesture-pattern pad for four flows: setting a new pattern with two matching entries,
 * checking the stored pattern to turn it off, checking it and then entering a new one twice to
 * change it, and checking it when the app comes back to the foreground. onResume reads the flow
 * type from the intent, and initGestureByType attaches the matching listener to the
 * GesturesPwdView. Each listener joins the selected points into a digit string and compares it
 * with the stored pattern or with the first entry. The listeners share mTryCount, mNumSelect and
 * mModifyState, so state carries across attempts. Setting or clearing the pattern saves through
 * GestureLockManager, sets RESULT_OK and finishes, while too many failures on entry lock the pad
 * behind a dialog whose confirm button logs out.
 */
package com.lanrovan.android.dijin.sdk.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.android.dijin.sdk.DiJinIntentUtil;
import com.lanrovan.android.dijin.sdk.DiJinSDKManager;
import com.lanrovan.android.dijin.sdk.R;
import com.lanrovan.android.dijin.sdk.server.gesture.GestureLockManager;
import com.lanrovan.android.dijin.sdk.ui.base.BaseActivity;
import com.lanrovan.android.dijin.sdk.ui.view.CustomDialog;
import com.lanrovan.android.dijin.sdk.ui.view.GesturesPwdView;
import com.lanrovan.android.dijin.sdk.util.Helper;
import com.lanrovan.android.dijin.sdk.util.PointStatistic;
import com.lanrovan.android.dijin.sdk.util.ToastUtil;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;

public class GestureActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Also marks mType as not yet read; onResume finishes the activity when the intent holds no
     * usable type.
     */
    public static final int TYPE_ERROR = -1;
    public static final int TYPE_CHECK_ON = 1; // 第一次打开手势密码，两次确认
    public static final int TYPE_CHECK_OFF = 2; // 验证手势密码
    public static final int TYPE_CHECK_MODIFY = 3; // 修改手势密码
    public static final int TYPE_CHECK_ENTER = 4; // App进入手势密码验证

    /**
     * Intent extra key that carries one of the TYPE_CHECK_* values.
     */
    public static final String EXTRA_TYPE = "extra.type";


    /**
     * Saved as a string under "key_gesture_on", and also used as the two phases of mModifyState.
     */
    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;


    private GesturesPwdView mGestureView;
    private View mCloseBtn;
    private TextView mPswPrompt;
    /**
     * Stored pattern as the selected point values joined in order, e.g. points 0, 1, 2, 5 give
     * "0125".
     */
    private String mNumPassword;
    /**
     * Current attempt as a string, rebuilt from empty at the start of each listener call.
     */
    private String mNumSelect;
    /**
     * First entry of a two-step setup, held so the second entry can be compared with it.
     */
    private String mNumFlag;
    /**
     * Its meaning depends on the flow: failed attempts in the enter flow, and the step index in
     * the setup and modify flows.
     */
    private int mTryCount = 0;
    private int mModifyState = STATE_OFF; //初始不合法状态。1 为正确校验原密码
    private String mPrompt;
    private CustomDialog mDialog;
    private View mForgetBtn;
    private int mType = TYPE_ERROR;

    private Animation shakeAnimation;
    private ImageView mWelcomeImg;
    private TextView mWelcomeText;

    /**
     * 进入App（进入前台）校验手势
     */
    private GesturesPwdView.onPasswordListener mCheckEnter = new GesturesPwdView.onPasswordListener() {

        @Override
        public void onPassword(GesturesPwdView view, ArrayList<Integer> passwords) {
            // Shorter patterns are rejected before any attempt is counted.
            mNumSelect = "";
            if (null == passwords || passwords.size() <= 3) {
                String msg = getResources().getString(R.string.pwdPrompt1);
                changePromptTextStyle(msg, true);
            } else {
                for (int result : passwords) {
                    mNumSelect += result;
                }
                if (mNumSelect.equals(mNumPassword)) {
                    // A match clears any lock state and returns early, so the lock check below is
                    // skipped.
                    GestureLockManager.unlockGesture(GestureActivity.this);
                    setResult(RESULT_OK, null);
                    DiJinSDKManager.s_bLoginSuccessfully = true;
                    finish();
                    return;
                } else {
                    // The number shown is taken before the increment: the first failure shows 4,
                    // the second 3, and the fifth shows 0.
                    int retryCount = 4 - mTryCount;
                    if (retryCount < 0) {
                        retryCount = 0;
                    }
                    mPrompt = getResources().getString(R.string.pwdPrompt4, retryCount);
                    changePromptTextStyle(mPrompt, true);
                    mTryCount++;
                }
            }

            //显示上锁提示界面
            int remainCount = 4 - mTryCount;
            // mTryCount reaches 5 on the fifth wrong entry, giving remainCount -1, so the pad is
            // disabled and the lock is saved.
            if (remainCount < 0) {
                // Passing false gives the lock dialog with no cancel button, where back goes to
                // the phone home screen and confirm logs out.
                disableInput(view, false);
                GestureLockManager.lockGesture(GestureActivity.this);   //加锁
            }
        }
    };

    /********************************* 配置 *************************************/

    /**
     * 点击打开手势密码
     */
    private GesturesPwdView.onPasswordListener mCheckOn = new GesturesPwdView.onPasswordListener() {

        @Override
        public void onPassword(GesturesPwdView view, ArrayList<Integer> passwords) {

            mNumSelect = "";
            if (null == passwords || passwords.size() < 4) {
                String msg = getResources().getString(R.string.pwdPrompt1);
                changePromptTextStyle(msg, true);
            } else {
                for (int result : passwords) {
                    mNumSelect += result;
                }
                /** 需要验证两次 */
                switch (mTryCount) {
                    // The first valid entry is only remembered; the increment below moves
                    // mTryCount to 1, so every later entry goes to the default branch.
                    case 0:
                        mNumFlag = mNumSelect;
                        mPrompt = getResources().getString(R.string.pwdPrompt2);
                        changePromptTextStyle(mPrompt, false);
                        break;

                    default:
                        // A mismatch keeps mNumFlag, so the user retries the second entry against
                        // the same first entry rather than starting over.
                        if (mNumSelect.equals(mNumFlag)) {
                            openGesture();
                        } else {
                            mPrompt = getResources().getString(R.string.pwdPrompt6);
                            changePromptTextStyle(mPrompt, true);
                        }

                        view.initInput();
                        break;
                }
                // This runs only for patterns of four or more points, so short patterns never move
                // the step forward.
                mTryCount++;
            }
        }
    };

    /**
     * 点击关闭手势密码（验证）
     */
    private GesturesPwdView.onPasswordListener mCheckOff = new GesturesPwdView.onPasswordListener() {

        @Override
        public void onPassword(GesturesPwdView view, ArrayList<Integer> passwords) {
            mNumSelect = "";
            if (null == passwords || passwords.size() < 4) {
                String msg = getResources().getString(R.string.pwdPrompt1);
                changePromptTextStyle(msg, true);
            } else {
                for (int result : passwords) {
                    mNumSelect += result;
                }

                // This flow has no attempt limit: a wrong entry only shows a prompt, and this
                // listener never reads mTryCount.
                if (mNumSelect.equals(mNumPassword)) {
                    closeGesture(true);
                } else {
                    //错误，重试
                    mPrompt = getResources().getString(R.string.pwdPrompt9);
                    changePromptTextStyle(mPrompt, true);
                }

                mTryCount++;
            }
        }
    };

    /**
     * 修改手势密码（先验证，再点击两次）
     */
    private GesturesPwdView.onPasswordListener mCheckOnModify = new GesturesPwdView.onPasswordListener() {

        @Override
        public void onPassword(GesturesPwdView view, ArrayList<Integer> passwords) {
            mNumSelect = "";
            if (null == passwords || passwords.size() < 4) {
                String msg = getResources().getString(R.string.pwdPrompt1);
                changePromptTextStyle(msg, true);
            } else {
                for (int result : passwords) {
                    mNumSelect += result;
                }
                // STATE_OFF checks the old pattern, and STATE_ON runs the same two-entry setup as
                // mCheckOn.
                switch (mModifyState) {
                    case STATE_OFF: {
                        // 先验证原密码
                        if (mNumSelect.equals(mNumPassword)) {
                            // 开启重置密码状态
                            mModifyState = STATE_ON;
                            // The increment after the switch brings this to 0, so the next entry
                            // lands in case 0 of the STATE_ON branch.
                            mTryCount = -1; //验证完原密码
                            mPrompt = getResources().getString(R.string.pwdPrompt7);
                            changePromptTextStyle(mPrompt, false);
                            // The forgot option is hidden once the old pattern has been proven.
                            mForgetBtn.setVisibility(View.GONE);
                        } else {
                            //验证不通过，重试
                            mPrompt = getResources().getString(R.string.pwdPrompt9);
                            changePromptTextStyle(mPrompt, true);
                        }
                        //重置视图状态
                        view.resetCount();
                        mTryCount++;
                        break;
                    }
                    // A confirmed match goes through openGesture, which overwrites the stored
                    // pattern with the new entry.
                    case STATE_ON:
                        switch (mTryCount) {
                            case 0:
                                mNumFlag = mNumSelect;
                                mPrompt = getResources().getString(R.string.pwdPrompt2);
                                changePromptTextStyle(mPrompt, false);
                                break;
                            default:
                                // 更新手势密码
                                if (mNumSelect.equals(mNumFlag)) {
                                    openGesture();
                                } else {
                                    mPrompt = getResources().getString(R.string.pwdPrompt6);
                                    changePromptTextStyle(mPrompt, true);
                                }

                                view.initInput();
                                break;
                        }
                        mTryCount++;
                        break;
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture);
        mCanShow = false;

        initView();
    }

    private void initView() {
        mGestureView = (GesturesPwdView) findViewById(R.id.gesturePassword);
        mPswPrompt = (TextView) findViewById(R.id.tvPrompt);

        // Read once at creation; the setup flow's clearCache nulls it, and that flow never
        // compares against it.
        mNumPassword = GestureLockManager.getUserGestureInfo(this, "key_gesture_password");

        mCloseBtn = findViewById(R.id.close_btn);
        mCloseBtn.setOnClickListener(this);
        mForgetBtn = findViewById(R.id.tvForget);
        mForgetBtn.setOnClickListener(this);

        mWelcomeText = ((TextView) findViewById(R.id.welcome_text));
        mWelcomeImg = (ImageView)findViewById(R.id.welcome_img);
    }

    /**
     * 改变提示语，以及相应界面颜色
     * @param msg 提示语
     * @param isErrorTips 是否是错误提示
     */
    private void changePromptTextStyle(String msg, boolean isErrorTips) {
        // Guards calls made before initView has found the prompt view.
        if (mPswPrompt != null) {
            mPswPrompt.setText(msg);
            int colorRes = isErrorTips ? R.color.txtErrorToastBg : R.color.txtToastBg;
            mPswPrompt.setTextColor(getResources().getColor(colorRes));

            // Clearing first makes a new error restart the shake from the beginning.
            mPswPrompt.clearAnimation();
            if (isErrorTips) {
                mPswPrompt.startAnimation(getShakeAnimation());
            }
        }
    }

    /**
     * Built once and cached. It moves the text from -10% to +10% of its own width in 100 ms legs
     * that reverse, and a repeat count of 3 gives four legs, about 400 ms.
     */
    private Animation getShakeAnimation() {
        if (shakeAnimation == null) {
            shakeAnimation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, -0.1f,
                    TranslateAnimation.RELATIVE_TO_SELF, +0.1f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            shakeAnimation.setDuration(100);
            shakeAnimation.setRepeatMode(Animation.REVERSE);
            shakeAnimation.setRepeatCount(3);
        }
        return shakeAnimation;
    }

    /**
     * Runs on every resume, so the flow setup is applied again each time the activity returns, for
     * example after a login screen reports back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = this.getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // The intent is read only while mType is unset, so a type set in onActivityResult, which
        // the platform runs before onResume, wins over the intent.
        if (mType == TYPE_ERROR) {
            mType = intent.getIntExtra(EXTRA_TYPE, TYPE_ERROR);
        }

        if (mType == TYPE_ERROR) {
            // 无效值
            finish();
            return;
        }

        initGestureByType(mType);
        PointStatistic.logEvent("GESTURE_PAGE_ENTER", null);
    }

    private void initGestureByType(final int type) {
        // Reads mType instead of the parameter; they are equal because onResume passes mType.
        mForgetBtn.setVisibility(mType == TYPE_CHECK_ON ? View.GONE : View.VISIBLE);
        mGestureView.setClickable(true);
        mGestureView.resetCount();

        GesturesPwdView.onPasswordListener listener = null;
        switch (type) {
            case TYPE_CHECK_ON:
                changeTitleTextStyle(false);
                // Resets mTryCount to 0, so setup starts at the first entry even when it follows
                // another flow in onActivityResult.
                clearCache();
                listener = mCheckOn;
                changePromptTextStyle(getString(R.string.txtOpenGesturePasswordNotice), false);
                break;
            case TYPE_CHECK_OFF:
                changeTitleTextStyle(false);
                listener = mCheckOff;
                changePromptTextStyle(getString(R.string.pwdPrompt3), false);
                break;
            case TYPE_CHECK_MODIFY:
                changeTitleTextStyle(false);
                listener = mCheckOnModify;
                changePromptTextStyle(getString(R.string.pwdPrompt3), false);
                break;
            case TYPE_CHECK_ENTER:
                changeTitleTextStyle(true);
                listener = mCheckEnter;

                // A saved lock keeps the pad disabled across restarts. Otherwise a leftover lock
                // date is cleared and the counter reset before input is enabled.
                boolean isLock = GestureLockManager.isGestureLocked(this);
                if (isLock) {
                    disableInput(mGestureView, false);
                } else {
                    String gestureLockDate = GestureLockManager.getGestureLockedDate(this);
                    if (!TextUtils.isEmpty(gestureLockDate)) {
                        //表明上次匹配结束后手势密码校验失败，未处理锁定状态
                        mTryCount = 0;

                        GestureLockManager.unlockGesture(this);
                    }
                    enableInput(mGestureView);
                }
                break;
        }

        // A type matching no case leaves listener null and closes the activity.
        if (listener != null) {
            mGestureView.setOnPasswordListener(listener);
        } else {
            finish();
        }
    }

    private void clearCache() {
        mNumSelect = null;
        mNumPassword = null;
        mNumFlag = null;

        mTryCount = 0;
    }

    /**
     * The enter flow hides the close button and shows the welcome text and image; the other flows
     * do the opposite.
     */
    private void changeTitleTextStyle(final boolean aIsOnlyEnter) {
        mCloseBtn.setVisibility(aIsOnlyEnter ? View.INVISIBLE : View.VISIBLE);

        mWelcomeText.setVisibility(aIsOnlyEnter ? View.VISIBLE : View.INVISIBLE);
        mWelcomeImg.setVisibility(aIsOnlyEnter ? View.VISIBLE : View.GONE);
    }

    /**
     * Shared by the setup and modify flows. mNumSelect equals mNumFlag here, so the confirmed
     * pattern is saved together with the on flag.
     */
    private void openGesture() {
        ToastUtil.toast(this, getString(R.string.pwdPrompt8), 0, R.drawable.icon_success);
        GestureLockManager.saveUserGestureInfo(this, "key_gesture_on", String.valueOf(STATE_ON));
        GestureLockManager.saveUserGestureInfo(this, "key_gesture_password", mNumSelect);


        setResult(RESULT_OK, null);
        DiJinSDKManager.s_bLoginSuccessfully = true;
        DiJinSDKManager.getInstance().sendEvent("updateGestureState", null);

        finish();
    }

    /**
     * Only the on flag is set to off; the stored pattern is left as it is. The toast is skipped
     * when this is reached from a login result.
     */
    private void closeGesture(boolean aIsShow) {
        if (aIsShow == true) {
            ToastUtil.toast(this, getString(R.string.pwdPromptCancel), 0, R.drawable.icon_success);
        }
        GestureLockManager.saveUserGestureInfo(this, "key_gesture_on", String.valueOf(STATE_OFF));
        setResult(RESULT_OK, null);

        DiJinSDKManager.getInstance().sendEvent("updateGestureState", null);

        finish();
    }

    /**
     * Every call shown here passes false, which gives the lock dialog.
     */
    private void disableInput(GesturesPwdView aView, boolean aIsOnlyRetry) {
        aView.setClickable(false);
        showErrorDialog(aIsOnlyRetry);
    }

    /**
     * Also dismisses any lock dialog and blanks the prompt.
     */
    private void enableInput(GesturesPwdView aView) {
        aView.setClickable(true);
        if (mDialog != null) {
            mDialog.dismiss();
        }

        changePromptTextStyle("", false);
    }

    /**
     * Any earlier dialog is dismissed first, so the activity holds at most one through mDialog.
     */
    private void showErrorDialog(boolean aIsOnlyRetry) {
        if (mDialog != null) {
            mDialog.dismiss();
        }

        mDialog = new CustomDialog(GestureActivity.this);
        mDialog.getWindow().setWindowAnimations(-1);
        // Not cancelable, so back cannot simply close it; in lock mode the key listener sends the
        // user home instead.
        mDialog.setCancelable(false);
        mDialog.setCustomTitle(getString(R.string.pwdErrorTitle));
        if (aIsOnlyRetry) {
            mDialog.setCustomCancel(getString(R.string.pwdCancelBtn), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        } else {
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        //如是没有返回按钮，返回电话home界面
                        gotoPhoneHome();
                    }
                    // Returning false leaves the back key unconsumed after the home intent is
                    // started.
                    return false;
                }
            });
        }
        String confirmTip = aIsOnlyRetry ? getString(R.string.pwdConfirmBtn) : getString(R.string.txtLoginAgain);
        // In both modes the confirm button ends in logout, which clears the gesture data.
        mDialog.setCustomSure(confirmTip, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PointStatistic.logEvent("GESTURE_RELOGIN_BTN", null);
                mDialog.dismiss();
                logout();
            }
        });
        mDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // A successful result always clears the lock. Request codes 3 and 4 switch to the setup
        // flow, which onResume then starts, and code 2 turns the gesture off without a toast.
        if (resultCode == RESULT_OK) {
            //登录成功则重置手势设置状态
            GestureLockManager.unlockGesture(this);
            switch (requestCode) {
                case 3:
                case 4:
                    mType = TYPE_CHECK_ON;
                    break;
                case 2:
                    closeGesture(false);
                    break;
            }
        } else {
            // On any other result, the app's entry intent is started in a new task when the SDK
            // reports no login, and this activity always finishes.
            if (!SDKManager.a().c().isLogged()) {

                Intent i = DiJinIntentUtil.getInstance().getIntent(this);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the soft keyboard on every exit path, including the listener and dialog paths that
     * call finish.
     */
    @Override
    public void finish() {
        hideSoftInput();
        super.finish();
    }

    public void hideSoftInput() {
        Helper.hideSoftInput(this);
    }

    @Override
    public void onBackPressed() {
        // The entry check cannot be left with back; the phone home screen is shown and this
        // activity stays in place behind it.
        if (mType == TYPE_CHECK_ENTER) {
            //如是没有返回按钮，返回电话home界面
            gotoPhoneHome();
        } else {
            super.onBackPressed();
        }
    }

    private void gotoPhoneHome() {
        // The dialog is dismissed first so it is not still showing when the user returns.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * @Method description: [OnClickListener-点击回调]
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closing gives RESULT_CANCELED, unlike the success paths that set RESULT_OK.
        if (id == R.id.close_btn) {
            PointStatistic.logEvent("GESTURE_CLOSE_BTN", null);
            setResult(RESULT_CANCELED, null);
            finish();
        } else if (id == R.id.tvForget) {
            PointStatistic.logEvent("GESTURE_FORGOT_BTN", null);
            // A local dialog, separate from mDialog, asks for confirmation before logging out.
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setCustomTitle(getString(R.string.promptForgetGesture));
            dialog.setCustomCancel(getString(R.string.dialog_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PointStatistic.logEvent("GESTURE_FORGET_CANCEL_BTN", null);
                    dialog.dismiss();
                }
            });
            dialog.setCustomSure(getString(R.string.txtLoginAgain), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PointStatistic.logEvent("GESTURE_FORGET_CONFIRM_BTN", null);
                    dialog.dismiss();
                    logout();
                }
            });
            dialog.show();
        }
    }

    /**
     * Clears all stored gesture data and sends an event before finishing. No result is set here,
     * so the caller receives whatever was last set.
     */
    private void logout() {
        GestureLockManager.clearUserGestureInfo(GestureActivity.this);

        DiJinSDKManager.getInstance().sendEvent("logoutForNativeGestureUnlock", null);
        finish();
    }
}
