/*
 * Handles router calls that open the manual card detail page or supply the bank choice fragment.
 * openManualCardImport copies router params into an Intent. If the user is logged in, it opens the
 * page at once. If not, it first runs the sdk-user login bundle through checkLogin and opens the
 * page only when login reports success. Before the page opens, a listener on the shared
 * SmlObserver is set so that the page's success or cancel result reaches the caller's callback.
 */
package com.lanrovan.android.sdkmanuallogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.sdkmanuallogin.listener.SmlListener;
import com.lanrovan.android.sdkmanuallogin.listener.SmlObserver;
import com.lanrovan.android.sdkmanuallogin.page.SmlChooseJustBankFragment;
import com.lanrovan.android.sdkmanuallogin.page.SmlManualCardDetailActivity;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SdkManualLoginNeutronService {

    @Target("sdk-manual-login_openManualImport_1523850426508_1")
    public void openManualCardImport(Activity activity, Params params, final INeutronCallBack callBack) {

        // With a null activity nothing opens and the callback is never called.
        if (activity != null) {


            // Only the exact string true sets the flag; a missing value defaults to false.
            boolean required = "true".equals(params.get("is_need_applycard", "false"));
            String cardNum = params.get("fullCardNum", "");
            String bankName = params.get("bankName", "");
            String cardId = params.get("id", "0");
            // A non-numeric bankId, billDay, repayDay or simple_card_id makes the parse throw
            // NumberFormatException before any page opens.
            long bankId = Long.parseLong(params.get("bankId", "0"));
            String cardHolder = params.get("cardHolder", "");
            int billDay = Integer.parseInt(params.get("billDay", "0"));
            int repayDay = Integer.parseInt(params.get("repayDay", "0"));
            // limit and leftDebt are passed on as strings, with -1 when missing.
            String limit = params.get("limit", "-1");
            String leftDebt = params.get("leftDebt", "-1");
            String showType = params.get("show_type", "");
            long simpleCardId = Long.parseLong(params.get("simple_card_id", "0"));

            Intent intent = new Intent(activity, SmlManualCardDetailActivity.class);
            intent.putExtra("is_need_applycard", required);
            intent.putExtra("fullCardNum", cardNum);
            intent.putExtra("bankName", bankName);
            intent.putExtra("id", cardId);
            intent.putExtra("bankId", bankId);
            intent.putExtra("cardHolder", cardHolder);
            intent.putExtra("billDay", billDay);
            intent.putExtra("repayDay", repayDay);
            intent.putExtra("limit", limit);
            intent.putExtra("leftDebt", leftDebt);
            intent.putExtra("show_type", showType);
            intent.putExtra("simple_card_id", simpleCardId);

            // A logged-in user skips the login flow; the return keeps the login branch from also
            // running.
            if (SDKManager.getInstance().getExtractor().isLogin()) {
                // Success reaches the caller as onDone with an empty string, and cancel as onError
                // with a new Error.
                SmlObserver.getInstance().setListener(new SmlListener() {
                    @Override
                    public void onSuccess() {
                        callBack.onDone("");
                    }

                    @Override
                    public void onCancel() {
                        callBack.onError(new Error());
                    }
                });

                activity.startActivity(intent);
                return;
            }

            // The login bundle answers with a JSON string whose status field decides the next
            // step.
            checkLogin(activity, new INeutronCallBack() {
                @Override
                public void onError(Error error) {
                    callBack.onError(error);
                }

                @Override
                public void onDone(Object o) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) o);
                        // A status of success opens the page and cancel reports an error. Any
                        // other status calls neither callback method.
                        if (jsonObject.optString("status").equals("success")) {
                            SmlObserver.getInstance().setListener(new SmlListener() {
                                @Override
                                public void onSuccess() {
                                    callBack.onDone("");
                                }

                                @Override
                                public void onCancel() {
                                    callBack.onError(new Error());
                                }
                            });

                            activity.startActivity(intent);
                        } else if (jsonObject.optString("status").equals("cancel")) {
                            callBack.onError(new Error());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onError(new Error());
                    }
                }
            });
        }
    }


    /*选择银行选择页*/
    @Target("sdk-manual-login_getChooseBankPage_1523872626564_1")
    public SmlChooseJustBankFragment getChooseJustBankFragment(Activity activity, Params params, INeutronCallBack callBack) {
        // A new fragment is built on each call; its arguments set is_from_manual_detail to false.
        SmlChooseJustBankFragment smlSelectNewBankFragment = new SmlChooseJustBankFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_manual_detail", false);
        smlSelectNewBankFragment.setArguments(bundle);
        return smlSelectNewBankFragment;
    }


    public void checkLogin(Activity activity, INeutronCallBack callBack) {
        IBundle iBundle = BundleFactory.getInstance().generateBundle("nt://sdk-user/login");
        iBundle.setActivity(activity);
        iBundle.setCallBack(callBack);
        NeutronManage.getInstance().openBundle(iBundle);
    }

}
