/*
 * Exposes login, registration, token, avatar, nickname and mobile-binding operations as routed
 * entry points, each tagged with a @Target key and taking an Activity, Params and an
 * INeutronCallBack. Each routed method first calls SDKManager initSdk with the same SDK name. It
 * then returns an Intent for the caller to start, hands the call to LoginUIKitService, reads the
 * cached user from UserManager, or sends an asynchronous request through LrRemoteClient. Results
 * reach the caller as JSON strings built by DoneBuilder through onDone, and failures arrive as
 * Error objects through onError. Login, account choice and token refresh also pass outcomes
 * through singleton observers, and several handlers update the UserManager's cached user info.
 */
package com.lanrovan.android.loginregistersdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.lanrovan.android.SDKManager.compiler.annotation.Public;
import com.lanrovan.android.SDKManager.sdk.SDKManager;
import com.lanrovan.android.loginregistersdk.activity.LrChooseAccountActivity;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.loginregistersdk.activity.LrRegisterActivity;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.lanrovan.android.loginregistersdk.model.LrChangeNicknameResp;
import com.lanrovan.android.loginregistersdk.model.LrHeadUrlResponse;
import com.lanrovan.android.loginregistersdk.network.LrListInfoResponse;
import com.lanrovan.android.loginregistersdk.model.LrLoginResp;
import com.lanrovan.android.loginregistersdk.model.LrRefreshTokenResp;
import com.lanrovan.android.loginregistersdk.model.LrResponse;
import com.lanrovan.android.loginregistersdk.network.LrDefErrorListener;
import com.lanrovan.android.loginregistersdk.network.LrRemoteClient;
import com.lanrovan.android.loginregistersdk.network.LrTokenErrorListener;
import com.lanrovan.android.loginregistersdk.uikit.LoginUIKitService;
import com.lanrovan.android.loginregistersdk.utils.DoneBuilder;
import com.lanrovan.android.loginregistersdk.utils.LrHeadPicUtils;
import com.lanrovan.android.loginregistersdk.utils.LrStorageUtils;
import com.lanrovan.android.loginregistersdk.widget.UCenterDialog;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
@Public
public class LoginRegisterNeutronService {

    /**
     * Log tag used only by checkCallBack, because a missing callback leaves no other channel for
     * reporting the problem.
     */
    private static final String TAG = "RegisterNeutronService";
    /**
     * Server error codes for a rejected nickname; updateNickName shows either of them in a
     * blocking dialog instead of a toast.
     */
    private static final int NICKNAME_SUSPICIOUS = 4006;
    private static final int NICKNAME_SENSITIVE = 4007;

    /**
     * Raw string values read from Params by openLoginAct; each call overwrites all four, and only
     * that method reads them.
     */
    private String defAccountName;
    private String canDefAccEdit;
    private String isShowRegister;
    private String isShowThird;

    /**
     * Returns an Intent for the registration screen, or null when activity is null; the caller
     * must start it. The extra is set to false, and params and callBack are not read.
     */
    @Target("sdk-user_register_1477044343714_1")
    public Intent openRegisterAct(final Activity activity, Params params, final INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        Intent intent = null;
        if (activity != null) {
            intent = new Intent(activity, LrRegisterActivity.class);
            intent.putExtra("extra-key-is-from-login", false);
        }
        return intent;
    }

    /**
     * Returns an Intent for the login screen, or null when activity is null. First it registers a
     * LoginResultListener wrapping callBack with LrLoginObserver, so the login outcome arrives
     * later through that listener, not through this return value.
     */
    @Target("sdk-user_login_1477040750144_1")
    public Intent openLoginAct(final Activity activity, Params params, final INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        Intent intent = null;
        if (activity != null) {
            LrLoginObserver.getInstance().setListener(new LoginResultListener(callBack));
            intent = new Intent(activity, LrLoginActivity.class);
            defAccountName = params.get("defAccountName");
            canDefAccEdit = params.get("canDefAccEdit");
            isShowRegister = params.get("isShowRegister");
            isShowThird = params.get("isShowThird");

            // An empty or missing value becomes a null extra rather than a default.
            // Boolean.valueOf gives true only for "true" in any letter case, so isShowRegister
            // "TRUE" gives true, while "yes" or "1" give false.
            intent.putExtra("extra-key-def-accounts", Check.isEmpty(defAccountName) ? null : defAccountName);
            intent.putExtra("extra-key-is-def-can-edit", Check.isEmpty(canDefAccEdit) ? null : Boolean.valueOf(canDefAccEdit));
            intent.putExtra("extra-key-is-show-register", Check.isEmpty(isShowRegister) ? null : Boolean.valueOf(isShowRegister));
            intent.putExtra("extra-key-is-show-third", Check.isEmpty(isShowThird) ? null : Boolean.valueOf(isShowThird));
        }
        return intent;
    }

    /**
     * Sends a token refresh request. Both outcomes go to callBack when it is present and are then
     * broadcast through LrRefreshTokenObserver, which is notified even when callBack is null.
     */
    @Target("sdk-user_refreshtoken_1482565434248_1")
    public void refreshToken(Activity activity, Params params, final INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        LrRemoteClient.refreshToken(new Response.Listener<LrRefreshTokenResp>() {
            @Override
            public void onResponse(LrRefreshTokenResp response) {
                // The response body is not read; success carries only status "success".
                if (callBack != null) {
                    String done = new DoneBuilder()
                            .put("status", "success")
                            .build();
                    callBack.onDone(done);
                }
                LrRefreshTokenObserver.getInstance().notifySuccess();
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                if (callBack != null) {
                    // The WacError message is wrapped in a plain Error, so its error code is not
                    // passed on.
                    callBack.onError(new Error(error.getMessage()));
                }
                LrRefreshTokenObserver.getInstance().notifyFailure();
            }
        });
    }

    /**
     * Answers synchronously from the cached UserManager user. It returns the user info JSON when a
     * user is cached, or a not-logged-in error when none is. Nothing happens when callBack is
     * null.
     */
    @Target("sdk-user_getuserinfo_1486974195119_1")
    public void getUserInfo(Activity activity, Params params, INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        if (callBack != null) {
            WacUserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo != null) {
                callBack.onDone(userInfo.toJsonString());
            } else {
                callBack.onError(new Error("请先登录"));
            }
        }
    }

    /**
     * Like the other routed methods that only call LoginUIKitService, this initializes the SDK and
     * passes all three arguments unchanged; LoginUIKitService does the work and reports to
     * callBack.
     */
    @Target("sdk-user_activeR360_1498808387367_1")
    public void activeR360(final Activity activity, Params params, final INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        LoginUIKitService.activeR360(activity, params, callBack);
    }

    @Target("sdk-user_loginWithSMSVercode_1498808218166_1")
    public void loginWithSMSVercode(final Activity activity, Params params, final INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        LoginUIKitService.loginWithSMSVercode(activity, params, callBack);
    }

    @Target("sdk-user_getLoginSMSVercode_1498808196971_1")
    public void getLoginSMSVercode(final Activity activity, Params params, final INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        LoginUIKitService.getLoginSMSVercode(activity, params, callBack);
    }

    @Target("sdk-user_getImageVerifyCode_1525413811580_2")
    public void getImageVerifyCode(final Activity activity, Params params, final INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        LoginUIKitService.getImageVerifyCode(activity, params, callBack);
    }

    @Target("sdk-user_getAgreement_1498808158398_1")
    public void getAgreement(Activity activity, Params params, final INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        LoginUIKitService.getAgreement(activity, params, callBack);
    }

    @Target("sdk-user_getAgreements_1517197235463_2")
    public void getAgreements(final Activity activity, Params params, final INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        LoginUIKitService.getAgreements(activity, params, callBack);
    }

    @Target("sdk-user_loginWithThirdMethod_1498808128186_1")
    public void loginWithThirdMethod(Activity activity, Params params, INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        LoginUIKitService.loginWithThirdMethod(activity, params, callBack);
    }

    @Target("sdk-user_loginWithUsernameAndPassword_1498808018510_1")
    public void loginWithUsernameAndPassword(Activity activity, Params params, INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        LoginUIKitService.loginWithUsernameAndPassword(activity, params, callBack);
    }

    @Target("sdk-user_getLastUserModel_1498807785358_1")
    public void getLastUserModel(Activity activity, Params params, INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        LoginUIKitService.getLastUserModel(activity, params, callBack);
    }

    @Target("sdk-user_getCurrentUserModel_1498807289185_1")
    public void getCurrentUserModel(Activity activity, Params params, INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        LoginUIKitService.getCurrentUserModel(activity, params, callBack);
    }

    /**
     * Always reports that Android does not support this yet, but only through a non-null callBack;
     * a null callBack is just logged.
     */
    @Target("sdk-user_getSupportThirdMethods_1498808178459_1")
    public void getSupportThirdMethods(Activity activity, Params params, INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        if (checkCallBack(callBack)) {
            callBack.onError(new Error("Android暂不支持"));
        }
    }

    @Target("sdk-user_getHistoryAccounts_1500274906187_1")
    public void getHistoryAccounts(Activity activity, Params params, INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        LoginUIKitService.getHistoryAccounts(activity, params, callBack);
    }

    @Target("sdk-user_forgetPassword_1500281049434_1")
    public void forgetPassword(Activity activity, Params params, INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        LoginUIKitService.forgetPassword(activity, params, callBack);
    }

    /**
     * Same fixed unsupported-on-Android error as getSupportThirdMethods, with no request made.
     */
    @Target("sdk-user_updateCurrentUserModel_1500284386632_2")
    public void updateCurrentUserModel(final Activity activity, Params params, final INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        if (checkCallBack(callBack)) {
            callBack.onError(new Error("Android暂不支持"));
        }
    }

    /**
     * Logs out through UserManager before reporting, and reports success without first checking
     * whether a user was logged in.
     */
    @Target("sdk-user_logout_1487159210160_1")
    public void logout(final Activity activity, Params params, final INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        UserManager.getInstance().logout();
        if (callBack != null) {
            String done = new DoneBuilder()
                    .put("status", "success")
                    .build();
            callBack.onDone(done);
        }
    }

    /**
     * Opens the change-password screen when activity is present. On that path callBack gets no
     * result; it only hears of a null activity.
     */
    @Target("sdk-user_changepassword_1492065996223_1")
    public void changePassword(final Activity activity, Params params, final INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        if (checkActivity(activity, callBack)) {
            UserCenter.openChangePassword(activity);
        }
    }

    /**
     * Opens the bind-mobile screen under the same rules as changePassword; no result is sent to
     * callBack once the screen opens.
     */
    @Target("sdk-user_mobile_1492157308554_1")
    public void bindMobile(Activity activity, Params params, INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        if (checkActivity(activity, callBack)) {
            UserCenter.openBindMobile(activity);
        }
    }

    /**
     * Requires a callback, an activity and a logged-in user, checked in that order; checkCallBack
     * goes first so the later checks can report through it. It then asks the server whether an
     * uploaded avatar is under review before opening the avatar picker.
     */
    @Target("sdk-user_chooseAvatar_1498808452985_1")
    public void chooseAvatar(final Activity activity, Params params, final INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        if (checkCallBack(callBack) && checkActivity(activity, callBack)) {
            if (!UserManager.getInstance().isLogin()) {
                callBack.onError(new Error("请先登录"));
                return;
            }
            LrRemoteClient.getHeadUrl(new Response.Listener<LrHeadUrlResponse>() {
                @Override
                public void onResponse(LrHeadUrlResponse response) {
                    // While a previous avatar is under review, a non-cancelable notice dialog is
                    // shown and the picker is not opened; callBack receives no result on this
                    // path.
                    if (response.auditing) {
                        UCenterDialog cDialog = new UCenterDialog.Builder()
                                .setContent(LrApplication.getString(R.string.lr_avatar_auditing))
                                .setPositiveButton("我知道了", null)
                                .hideNegativeButton()
                                .build();
                        cDialog.setCancelable(false);
                        cDialog.show(activity, "dialog");
                    } else {
                        startSetHead(activity, callBack);
                    }
                }
            }, new LrTokenErrorListener() {
                @Override
                public void onError(WacError error) {
                    // 5004: the login has expired
                    if (error.getErrCode() == 5004) {
                        LrApplication.showToast("登录已过期，请重新登录");
                        callBack.onError(new Error("登录已过期，请重新登录"));
                    } else {
                        // Any error other than the expired login still opens the picker, so a
                        // failed review check does not block choosing an avatar.
                        startSetHead(activity, callBack);
                    }
                }
            });
        }
    }

    /**
     * Opens the avatar screen and registers a listener on UserManager that turns the outcome into
     * the callback result. callBack is used without a null check; chooseAvatar has already
     * verified it.
     */
    private void startSetHead(Activity activity, final INeutronCallBack callBack) {
        UserCenter.openSetHead(activity);
        UserManager.getInstance().setHeadPicListener(new ILrHeadPicListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // The bitmap is not used; the result carries the stored head URL under both
                // "avatar" and "url".
                String avatar = LrHeadPicUtils.getHeadUrl();
                String content = new DoneBuilder()
                        .put("status", "success")
                        .put("avatar", avatar)
                        .put("url", avatar)
                        .build();

                callBack.onDone(content);
            }

            @Override
            public void onFailure(Throwable t) {
                callBack.onError(new Error(t.getMessage()));
            }
        });
    }

    /**
     * Reads the locally stored head URL without a network call. An empty or null URL gives a "no
     * url" error; otherwise the same URL is returned under "avatar" and "avatarURL".
     */
    @Target("sdk-user_getUserAvatarURL_1506395100633_1")
    public void getUserAvatarURL(Activity activity, Params params, INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        if (checkCallBack(callBack)) {
            String url = LrHeadPicUtils.getHeadUrl();
            if (TextUtils.isEmpty(url)) {
                callBack.onError(new Error("no url"));
            } else {
                String result = new DoneBuilder()
                        .put("status", "success")
                        .put("avatar", url)
                        .put("avatarURL", url)
                        .build();
                callBack.onDone(result);
            }
        }
    }

    /**
     * Fetches the avatar state from the server; unlike getUserAvatarURL, it also returns the
     * review flag and the original URL.
     */
    @Target("sdk-user_fetchUserAvatarURL_1506409274586_1")
    public void fetchUserAvatarUrl(Activity activity, Params params, INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        if (checkCallBack(callBack)) {
            final INeutronCallBack finalCallBack = callBack;
            LrRemoteClient.getHeadUrl(new Response.Listener<LrHeadUrlResponse>() {
                @Override
                public void onResponse(LrHeadUrlResponse response) {
                    // TextUtils.isEmpty also covers null, so a null headUrl is replaced with ""
                    // and both avatar fields are strings in the result; originHeadUrl is passed on
                    // as received.
                    if (TextUtils.isEmpty(response.headUrl)) {
                        response.headUrl = "";
                    }
                    String result = new DoneBuilder()
                            .put("status", "success")
                            .put("avatar", response.headUrl)
                            .put("avatarURL", response.headUrl)
                            .put("avatarAudit", response.auditing)
                            .put("originAvatar", response.originHeadUrl)
                            .build();
                    finalCallBack.onDone(result);
                }
            }, new LrTokenErrorListener() {
                @Override
                public void onError(WacError error) {
                    finalCallBack.onError(new Error(error.getMessage()));
                }
            });
        }
    }

    /**
     * Fetches the user's info from the server and returns the server's raw JSON with a "status"
     * field added.
     */
    @Target("sdk-user_fetchCurrentUserModel_1506406456015_1")
    public void fetchCurrentUserModel(Activity activity, Params params, INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        if (checkCallBack(callBack)) {
            final INeutronCallBack finalCallBack = callBack;
            LrRemoteClient.getUserListInfo(new Response.Listener<LrListInfoResponse>() {
                @Override
                public void onResponse(LrListInfoResponse response) {
                    if (response != null && response.rawJson != null) {
                        // The response's own JSONObject is modified in place, so response.rawJson
                        // also carries "status" afterwards.
                        JSONObject result = response.rawJson;
                        try {
                            result.put("status", "success");
                        } catch (JSONException e) {
                            finalCallBack.onError(new Error(e.getMessage()));
                        }
                        finalCallBack.onDone(result.toString());
                    } else {
                        // A null response, or one without raw JSON, gives "no data".
                        finalCallBack.onError(new Error("no data"));
                    }
                }
            }, new LrTokenErrorListener() {
                @Override
                public void onError(WacError error) {
                    finalCallBack.onError(new Error(error.getMessage()));
                }
            });
        }
    }

    /**
     * Changes the nickname on the server. Params content must be a JSON object with a non-empty
     * "nickName"; a parse failure or an empty name is reported without sending any request.
     */
    @Target("sdk-user_updateNickName_1498808605059_1")
    public void updateNickName(final Activity activity, Params params, final INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        if (checkActivity(activity, callBack) && checkParameter(params, callBack)) {
            try {
                JSONObject paramJson = new JSONObject(params.getContent());
                String nickName = paramJson.optString("nickName");
                if (TextUtils.isEmpty(nickName)) {
                    if (callBack != null) {
                        callBack.onError(new Error("parameter error nickName is empty"));
                    }
                    return;
                }

                LrRemoteClient.changeNickname(nickName, new Response.Listener<LrChangeNicknameResp>() {
                    @Override
                    public void onResponse(LrChangeNicknameResp response) {
                        LrApplication.showToastRes(R.string.lr_uploadNicknameSuccess);
                        // The cached user info takes the nickname the server returns, not the one
                        // sent, so any change the server makes to it is kept locally.
                        UserManager.getInstance().getUserInfo().setNickName(response.nickName);

                        if (callBack != null) {
                            String done = new DoneBuilder()
                                    .put("status", "success")
                                    .put("newNickName", response.nickName)
                                    .build();
                            callBack.onDone(done);
                        }
                    }
                }, new LrTokenErrorListener() {
                    @Override
                    public void onError(WacError error) {
                        // Codes 4006 and 4007 show the server message in a dialog that must be
                        // dismissed; other errors show a toast. In both cases callBack also
                        // receives the error.
                        if (NICKNAME_SENSITIVE == error.getErrCode() || NICKNAME_SUSPICIOUS == error.getErrCode()) {
                            UCenterDialog cDialog = new UCenterDialog.Builder()
                                    .setContent(error.getMessage())
                                    .setPositiveButton("我知道了", null)
                                    .hideNegativeButton()
                                    .build();
                            cDialog.setCancelable(false);
                            cDialog.show(activity, "dialog");
                        } else {
                            LrApplication.showToast(error.getMessage());
                        }
                        if (callBack != null) {
                            // The reported code is raised to at least 1000: a code of 4007 stays
                            // 4007, while 0 or -1 becomes 1000.
                            callBack.onError(new NeutronError(Math.max(1000, error.getErrCode()), error.getMessage()));
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
                if (callBack != null) {
                    callBack.onError(new Error("parameter parse:" + params.getContent() + " to JSONObject error"));
                }
            }
        }
    }

    /**
     * Lets the user pick one of several accounts and then logs in with that account's token.
     * Params content needs "users", an array of at least two account objects, and may have
     * "username". A missing "users" array makes getJSONArray throw, which is reported as a parse
     * error.
     */
    @Target("sdk-user_chooseUser_1500281099103_1")
    public void chooseUser(final Activity activity, Params params, final INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        if (checkCallBack(callBack) && checkActivity(activity, callBack) && checkParameter(params, callBack)) {
            try {
                JSONObject jsonLoginPara = new JSONObject(params.getContent());
                final String account = jsonLoginPara.optString("username");
                JSONArray jsonArrUsers = jsonLoginPara.getJSONArray("users");
                final ArrayList<LrAccountResp> users = parseUser(jsonArrUsers);
                // One account or none is refused: with a single entry the size is 1 and the error
                // branch runs.
                if (users.size() > 1) {
                    // The listener is registered before the chooser activity starts, so it is in
                    // place when the choice comes back through ChooseAccountObserver.
                    ChooseAccountObserver.getInstance().setListener(new IChooseAccountListener() {
                        @Override
                        public void onAccountChosen(LrAccountResp accountResp) {
                            if (accountResp == null) {
                                // A null choice reports a data error and leaves this listener
                                // registered, because it is cleared only on the non-null branch.
                                callBack.onError(new Error(activity.getString(R.string.lr_data_error)));
                            } else {

                                LrRemoteClient.loginWithToken(accountResp.userId, accountResp.token, new Response.Listener<LrLoginResp>() {
                                    @Override
                                    public void onResponse(LrLoginResp loginResp) {
                                        // The account is parsed from index 0 of the login response
                                        // data. It must be non-null and saved by saveLoginUser as
                                        // a username login before the updated cached user is
                                        // reported.
                                        LrAccountResp resp = LrStorageUtils.parseAccount(loginResp.data, 0);
                                        if (resp != null && LoginUIKitService.saveLoginUser(account, resp, LoginType.USERNAME)) {
                                            WacUserInfo wacUserInfo = UserManager.getInstance().getUserInfo();
                                            String content = generateChooseAccountResult(wacUserInfo);
                                            callBack.onDone(content);
                                        } else {
                                            callBack.onError(new Error(activity.getString(R.string.lr_data_error)));
                                        }
                                    }
                                    }, new LrDefErrorListener() {
                                    @Override
                                    public void onErrorResponse(WacError error) {
                                        // The super call runs LrDefErrorListener's own handling
                                        // first, then the error message is passed to callBack.
                                        super.onErrorResponse(error);
                                        callBack.onError(new Error(error.getMessage()));
                                    }
                                });
                                // Cleared right after the login request is sent, before its
                                // response arrives, so a later choice from the chooser is not
                                // handled by this listener.
                                ChooseAccountObserver.getInstance().setListener(null);
                            }
                        }
                    });
                    Intent intent = new Intent(activity, LrChooseAccountActivity.class);
                    // This extra requires an ArrayList of Parcelable items, so LrAccountResp must
                    // stay Parcelable.
                    intent.putParcelableArrayListExtra("extra_key_accounts_input", users);
                    activity.startActivity(intent);
                } else {
                    callBack.onError(new Error("the length of users is less than two"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callBack.onError(new Error("parameter parse:" + params.getContent() + " to JSONObject error"));
            }
        }
    }

    /**
     * Builds one LrAccountResp per array index by calling fromJson on that element. optJSONObject
     * yields null for an element that is not an object, and that null goes to fromJson as is. The
     * list is never null and is empty for an empty array.
     */
    @NonNull
    private ArrayList<LrAccountResp> parseUser(JSONArray jsonArrUsers) {
        ArrayList<LrAccountResp> users = new ArrayList<>();
        for (int i = 0; i < jsonArrUsers.length(); i++) {
            JSONObject jsonUser = jsonArrUsers.optJSONObject(i);
            LrAccountResp user = new LrAccountResp();
            user.fromJson(jsonUser);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /**
     * Builds the chooseUser success result from the cached user info; "account" is filled with the
     * nickname, the same value as "nickName".
     */
    private String generateChooseAccountResult(WacUserInfo wacUserInfo) {
        return new DoneBuilder()
                .put("status", "success")
                .put("account", wacUserInfo.getNickName())
                .put("mobNum", wacUserInfo.getMobNum())
                .put("email", wacUserInfo.getEmail())
                .put("nickName", wacUserInfo.getNickName())
                .put("uid", wacUserInfo.getUid())
                .put("userId", wacUserInfo.getUserId())
                .put("activateEmail", wacUserInfo.isActivateEmail())
                .put("activateSMS", wacUserInfo.isActivateSMS())
                .put("lastLoginMethod", wacUserInfo.lastLoginMethod)
                .build();
    }

    /**
     * Returns false and logs when callBack is null; with no callback to report through, callers
     * stop without notifying anyone.
     */
    private boolean checkCallBack(INeutronCallBack callBack) {
        boolean result = true;
        if (callBack == null) {
            Log.e(TAG, "parameter callBack is null");
            result = false;
        }
        return result;
    }

    /**
     * Returns false for a null activity, reporting the error through callBack when one is present.
     */
    private boolean checkActivity(Activity activity, INeutronCallBack callBack) {
        boolean result = true;
        if (activity == null) {
            if (callBack != null) {
                callBack.onError(new Error("parameter activity is null"));
            }
            result = false;
        }
        return result;
    }

    /**
     * Checks only that the Params object exists, not that its content is valid JSON; parsing
     * errors are handled by each caller.
     */
    private boolean checkParameter(Params params, INeutronCallBack callBack) {
        boolean result = true;
        if (params == null) {
            if (callBack != null) {
                callBack.onError(new Error("parameter params is null"));
            }
            result = false;
        }
        return result;
    }

    /**
     * Adapts login outcomes to the router callback for openLoginAct. Success and cancel both go
     * through onDone and differ only in "status", which is "success" or "cancel".
     */
    private class LoginResultListener implements ILoginListener {

        private INeutronCallBack callBack;

        LoginResultListener(INeutronCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onLoginSuccess() {
            if (callBack != null) {
                String done = new DoneBuilder()
                        .put("status", "success")
                        .build();
                callBack.onDone(done);
            }
        }

        @Override
        public void onLoginCancel() {
            if (callBack != null) {
                String done = new DoneBuilder()
                        .put("status", "cancel")
                        .build();
                callBack.onDone(done);
            }
        }

    }

    /**
     * Requests an SMS code for binding a mobile number. It needs a callback, Params and a
     * logged-in user. The login check comes before parsing, so a logged-out caller gets the
     * not-logged-in error even with bad content. Content must be JSON with a non-empty "mobNum".
     */
    @Target("sdk-user_getSMSVercodeForBindMobileNumber_1502866136919_1")
    public void getSMSVercodeForBindMobileNumber(Activity activity, Params params, final INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        if (checkCallBack(callBack) && checkParameter(params, callBack)) {
            if (!UserManager.getInstance().isLogin()) {
                callBack.onError(new Error("请先登录"));
                return;
            }

            try {
                JSONObject jsonLoginPara = new JSONObject(params.getContent());
                String mobNum = jsonLoginPara.optString("mobNum");
                if (TextUtils.isEmpty(mobNum)) {
                    callBack.onError(new Error("parameter mobNum is empty!"));
                } else {
                    LrRemoteClient.getBindMobileVercode(mobNum, new Response.Listener<LrResponse>() {
                        @Override
                        public void onResponse(LrResponse response) {
                            // A delivered response can still be a failure: isSuccess decides, and
                            // the server's message becomes the error.
                            if (response.isSuccess()) {
                                String success = new DoneBuilder()
                                        .put("status", "success")
                                        .build();
                                callBack.onDone(success);
                            } else {
                                callBack.onError(new Error(response.message));
                            }
                        }
                    }, new LrTokenErrorListener() {
                        @Override
                        public void onError(WacError error) {
                            // Builds the error from getErrMsg, while most other handlers here use
                            // getMessage.
                            callBack.onError(new Error(error.getErrMsg()));
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
                callBack.onError(new Error("parameter parse:" + params.getContent() + " to JSONObject error"));
            }
        }
    }

    /**
     * Binds the mobile number with the SMS code. Content needs a non-empty "mobNum" and "vercode".
     * "mobNum" is checked first, so when both are empty only the mobNum error is reported.
     */
    @Target("sdk-user_bindMobileNumberWithVercode_1502866293762_1")
    public void bindMobileNumberWithVercode(Activity activity, Params params, final INeutronCallBack callBack) {
        SDKManager.getInstance().initSdk("LoginRegisterSDK");
        if (checkCallBack(callBack) && checkParameter(params, callBack)) {
            if (!UserManager.getInstance().isLogin()) {
                callBack.onError(new Error("请先登录"));
                return;
            }

            try {
                JSONObject jsonLoginPara = new JSONObject(params.getContent());
                final String mobNum = jsonLoginPara.optString("mobNum");
                if (TextUtils.isEmpty(mobNum)) {
                    callBack.onError(new Error("parameter mobNum is empty!"));
                    return;
                }

                String vercode = jsonLoginPara.optString("vercode");
                if (TextUtils.isEmpty(vercode)) {
                    callBack.onError(new Error("parameter vercode is empty"));
                } else {
                    LrRemoteClient.bindMobile(mobNum, vercode, new Response.Listener<LrResponse>() {
                        @Override
                        public void onResponse(LrResponse response) {
                            if (response.isSuccess()) {
                                // On success the cached user info takes the new number and the SMS
                                // activation flag, so later getUserInfo calls show the binding
                                // without a new fetch.
                                UserManager.getInstance().getUserInfo().setMobNum(mobNum);
                                UserManager.getInstance().getUserInfo().setActivateSMS(true);
                                String success = new DoneBuilder()
                                        .put("status", "success")
                                        .build();
                                callBack.onDone(success);
                            } else {
                                callBack.onError(new Error(response.message));
                            }
                        }
                    }, new LrTokenErrorListener() {
                        @Override
                        public void onError(WacError error) {
                            callBack.onError(new Error(error.getErrMsg()));
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
                callBack.onError(new Error("parameter parse:" + params.getContent() + " to JSONObject error"));
            }
        }
    }

    /**
     * A login's outcome as an object: result is "success" when the user signed in.
     */
    public static class Status {
        public String result;
    }
}
