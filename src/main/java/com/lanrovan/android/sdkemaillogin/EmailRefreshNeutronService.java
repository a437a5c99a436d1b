/*
 * Exposes email-import entry points to the Neutron router, each selected by its @Target id. Each
 * method reads string parameters by the key constants at the bottom, with defaults for missing
 * keys. It stores display and flow settings as static state on EmailRefreshSDK before starting a
 * flow. Results go back through INeutronCallBack: onDone with the success string, or onError
 * wrapping the cancel code as the message. Some targets never call back.
 */
package com.lanrovan.android.sdkemaillogin;

import android.app.Activity;
import android.support.annotation.Keep;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshImp;
import com.lanrovan.android.sdkemaillogin.data.ErAppStyle;
import com.lanrovan.android.sdkemaillogin.utils.ErJumpUtils;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.lib.common.utils.StrUtils;

@Keep
public class EmailRefreshNeutronService {

    /**
     * Applies jumpFrom, back-button, close, title, jump URL, extend and style settings, then
     * launches one of two flows depending on emailType.
     */
    @Target("sdk-email-login_getEntrancePage_1503388259147_1")
    public void startEmailList(Activity context, Params params, INeutronCallBack callBack) {
        /*是否需要跳转解析信息*/
        String jumpFrom = params.get(JUMPFROM, "");
        if (!StrUtils.isEmpty(jumpFrom)) {
            EmailRefreshSDK.jumpTo(jumpFrom);
        }
        /*将扩展信息保存*/
        String extend = params.get(EXTEND, "");
        /*是否在解析信息里面显示返回按钮*/
        EmailRefreshSDK.setShowBackInParse(Boolean.parseBoolean(params.get(IS_SHOW_GOBACK_IN_PARSE, "true")));
        /*设置导入标志，如果导入成功进行关闭页面操作*/
        EmailRefreshSDK.setImportCloseFlag(params.get(CLOSE, "1"));
        EmailRefreshSDK.setTitle(params.get(STRING, "网银导入"));
        EmailRefreshSDK.setJumpUrl(params.get(JUMPURL, "wacaicreditcardmanager://combineimport?need_bindcard=0"));
        if (!StrUtils.isEmpty(extend)) {
            EmailRefreshSDK.setExtend(extend);
        }
        /*是否设置快贷风格*/
        boolean isKuaiStyle = "kuaidai".equals(params.get(STYLE, "0"));
        if (isKuaiStyle) {
            EmailRefreshSDK.setStyle(ErAppStyle.styleKuaidai);
        } else {
            EmailRefreshSDK.setStyle(ErAppStyle.styleDefault);
        }
        /*有emailType时直接进入解析页面*/
        if (!StrUtils.isEmpty(params.get("emailType", ""))) {
            EmailRefreshSDK.launchWebRefresh(context, params.get("emailType", ""), new ErEmailRefreshImp() {
                @Override
                public void onSuccess(String suc) {
                    callBack.onDone(suc);
                }

                @Override
                public void onCancel(int code) {
                    // The cancel code becomes the error message, so code 3 is reported as "3".
                    callBack.onError(new Error("" + code));
                }
            });
        } else {
            EmailRefreshSDK.launchEmailRefresh(context, params.get("emailType", ""), new ErEmailRefreshImp() {
                @Override
                public void onSuccess(String suc) {
                    callBack.onDone(suc);
                }

                @Override
                public void onCancel(int code) {
                    callBack.onError(new Error("" + code));
                }
            });
        }

    }

    @Target("sdk-email-login_getEmailLoginPage_1503388239334_1")
    public void startRefreshEmail(Activity context, Params params, INeutronCallBack callBack) {

        // Email and password default to empty strings and are passed on as they are.
        String email = params.get(EMAIL, "");
        String pwd = params.get(PASSWORD, "");
        EmailRefreshSDK.setImportCloseFlag(params.get(CLOSE, "1"));
        EmailRefreshSDK.setTitle(params.get(STRING, "网银导入"));
        EmailRefreshSDK.setShowBackInParse(Boolean.parseBoolean(params.get(IS_SHOW_GOBACK_IN_PARSE, "true")));
        EmailRefreshSDK.setJumpUrl(params.get(JUMPURL, "wacaicreditcardmanager://combineimport?need_bindcard=0"));
        String extend = params.get(EXTEND, "");
        if (!StrUtils.isEmpty(extend)) {
            EmailRefreshSDK.setExtend(extend);
        }
        /**
         * 邮箱登录页面参数配置
         */
        boolean isShowEbank = "1".equals(params.get(IS_SHOW_EBANK, "1"));

        boolean needJumpEbank = "1".equals(params.get(NEED_JUMP_EBANK, "0"));

        /*是否设置快贷风格*/
        boolean isKuaiStyle = "kuaidai".equals(params.get(STYLE, "0"));
        if (isKuaiStyle) {
            EmailRefreshSDK.setStyle(ErAppStyle.styleKuaidai);
        } else {
            EmailRefreshSDK.setStyle(ErAppStyle.styleDefault);
        }
        /*验证邮箱是否自动登录*/
        String autoLogin = params.get(AUTO_LOGIN, "0");
        // Any autoLogin value other than "0" takes the automatic path, ahead of needJumpEbank;
        // that path takes no callback, so this method never calls back there.
        if (!"0".equals(autoLogin)) {
            ErJumpUtils.startNewMailAddAuto(context, email, pwd, "");
        } else if (needJumpEbank) {
            ErJumpUtils.startNewMailAdd(context, email, pwd, "", true, isShowEbank, new ErEmailRefreshImp() {
                @Override
                public void onSuccess(String suc) {
                    callBack.onDone(suc);
                }

                @Override
                public void onCancel(int code) {
                    // 登录失败的邮箱在取消时删除
                    if (!TextUtils.isEmpty(email)) {
                        // On cancel, a non-empty email is dropped from the warehouse only if its
                        // status is 885, 887 or 889; getStatus may be read up to three times.
                        if (ErStatusManager.getInstance().getWarehouse().getStatus(email) == 885 ||
                                ErStatusManager.getInstance().getWarehouse().getStatus(email) == 887 ||
                                ErStatusManager.getInstance().getWarehouse().getStatus(email) == 889) {
                            ErStatusManager.getInstance().getWarehouse().removeStatus(email);
                        }
                    }
                    callBack.onError(new Error("" + code));

                }
            });
        } else {
            // Same as the branch above, except the jump flag is false.
            ErJumpUtils.startNewMailAdd(context, email, pwd, "", false, isShowEbank, new ErEmailRefreshImp() {
                @Override
                public void onSuccess(String suc) {
                    callBack.onDone(suc);
                }

                @Override
                public void onCancel(int code) {
                    // 登录失败的邮箱在取消时删除
                    if (!TextUtils.isEmpty(email)) {
                        if (ErStatusManager.getInstance().getWarehouse().getStatus(email) == 885 ||
                                ErStatusManager.getInstance().getWarehouse().getStatus(email) == 887 ||
                                ErStatusManager.getInstance().getWarehouse().getStatus(email) == 889) {
                            ErStatusManager.getInstance().getWarehouse().removeStatus(email);
                        }
                    }
                    callBack.onError(new Error("" + code));
                }
            });
        }

    }

    @Target("sdk-email-login_setShowEmailBanner_1503388312782_1")
    public void setShowEmailBanner(Activity context, Params params, INeutronCallBack callBack) {
        //设置邮箱登录页面图片remain_bar数据
        EmailRefreshSDK.setBannerInfo(params.get(BANNER, ""), params.get(URL, ""));
    }

    @Target("sdk-email-login_startParse_1503388326142_1")
    public void startParse(Activity context, Params params, INeutronCallBack callBack) {

        String tid = params.get(TID, "");
        String account = params.get(EMAIL, "");
        // Both tid and email must be non-empty and not the literal "null"; otherwise only onError
        // is called.
        if (!(StrUtils.isEmpty(tid) || StrUtils.isEmpty(account) || TextUtils.equals(tid, "null") || TextUtils.equals(account, "null"))) {
            EmailRefreshSDK.launchEmailLogin(context, tid, account, new ErEmailRefreshImp() {
                @Override
                public void onSuccess(String suc) {
                    callBack.onDone(suc);
                }

                @Override
                public void onCancel(int code) {
                    callBack.onError(new Error("" + code));
                }
            });
        } else {
            callBack.onError(new Error("请输入tid或者account"));
        }
    }

    @Target("sdk-email-login_startEmailLoginAuto_1515492124345_1")
    public void startEmailLoginAuto(Activity context, Params params, INeutronCallBack callBack) {

        // A missing email defaults to "0". The context must be a FragmentActivity, or the cast
        // throws.
        String email = params.get(EMAIL, "0");
        if (EmailRefreshSDK.tryJumpToEmail((FragmentActivity) context, email)) {
            callBack.onDone("");
        } else {
            // A failed jump reports an Error with no message.
            callBack.onError(new Error());
        }
    }

    @Target("sdk-email-login_cancelLogin_1515492258634_1")
    public void cancelEmailLogin(Activity context, Params params, INeutronCallBack callBack) {
        // Removes the email with no callback; a missing key passes "0".
        EmailRefreshSDK.removeEmail(params.get(EMAIL, "0"));
    }

    @Target("sdk-email-login_getEmailLoginStatus_1515492290122_1")
    public void getEmailLoginStatus(Activity context, Params params, INeutronCallBack callBack) {
        // Returns the current import result through onDone.
        callBack.onDone(EmailRefreshSDK.getImportResult());
    }

    @Target("sdk-email-login_removeAllLogin_1515492383166_1")
    public void removeAllLogin(Activity context, Params params, INeutronCallBack callBack) {
        // The context must be a FragmentActivity; the callback is not called.
        EmailRefreshSDK.removeEmailFragments((FragmentActivity) context);
    }

    /**
     * Parameter keys read from Params; they must match the names the router sends.
     */
    final String CLOSE = "close";
    final String IS_SHOW_GOBACK_IN_PARSE = "isShowGobackInParse";
    final String STRING = "string";
    final String JUMPURL = "jumpUrl";
    final String EXTEND = "extend";
    final String STYLE = "style";
    final String TID = "tid";
    final String JUMPFROM = "jumpFrom";
    final String BANNER = "banner";
    final String URL = "url";
    final String IS_SHOW_EBANK = "isShowEbank";
    final String NEED_JUMP_EBANK = "needJumpEbank";
    final String EMAIL = "email";
    final String PASSWORD = "password";
    final String SKIP = "skip";
    final String AUTO_LOGIN = "autoLogin";
}
