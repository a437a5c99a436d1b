/*
 * Exposes this module's pages and data to the Neutron router. Each @Target method is called by its
 * key with an Activity, a Params map and a callback. Most methods only start an Activity, copying
 * ids from Params into intent extras. startHomeActivity and gotoRepayList first send a logged-out
 * user through the sdk-user/login bundle and open the page only when it reports status success.
 * getCreditCardAccount instead answers through the callback after a remote count request.
 */
package com.lanrovan.android.zenlatec;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

import com.android.volley.Response;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.zenlatec.app.activity.DAMBankCardActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMBankContactActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMCardDetailActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMCardDetailNewActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMEditCashLoanActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMLoanListActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMMainDebtActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMRepayCardListActivity;
import com.lanrovan.android.zenlatec.app.activity.EditLoanActivity;
import com.lanrovan.android.zenlatec.app.fragment.HasCardFragment;
import com.lanrovan.android.zenlatec.app.vo.JsonInteger;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class DAMNeutronService {

    /**
     * Used both as the Params key and as the intent extra key for the style value.
     */
    public static String STYLE  = "style";
    private static String CARD_ID = "cardId";

    /**
     * Opens the login bundle on the given activity; the outcome goes only to callBack.
     */
    public void checkLogin(Activity activity, INeutronCallBack callBack) {
        String url = "nt://sdk-user/login";
        IBundle iBundle = BundleFactory.getInstance().generateBundle(url);
        iBundle.setActivity(activity);
        iBundle.setCallBack(callBack);
        NeutronManage.getInstance().openBundle(iBundle);
        return;
    }

    @Target("sdk-debt-asset-manager_startHomeActivity_1506679192679_1")
    public void startHomeActivity(final Activity activity, Params params, final INeutronCallBack callBack) {

        //'kuaidai' 特异化分支
        final String style = params.get(STYLE, "");

        // A null activity makes the call a no-op; the router's callBack is not used by this
        // method.
        if (activity != null) {
            if (SDKManager.getInstance().getSdkInfo().isLogged()) {
                Intent intent = new Intent(activity, DAMMainDebtActivity.class);
                // Only the exact value kuaidai is passed on as the style extra; any other style,
                // including the empty default, opens the plain home page.
                if ("kuaidai".equals(style)) {
                    intent.putExtra(STYLE, style);
                }
                activity.startActivity(intent);
            } else {
                checkLogin(activity, new INeutronCallBack() {


                    @Override
                    public void onError(Error error) {

                    }

                    @Override
                    public void onDone(Object result) {
                        try {
                            // The login result is parsed as a JSON string; a cancel status or any
                            // other status leaves the user where they are, and malformed JSON is
                            // only logged.
                            JSONObject reportResult = new JSONObject((String) result);
                            if (reportResult.optString("status").equals("success")) {
                                Intent intent = new Intent(activity, DAMMainDebtActivity.class);
                                if ("kuaidai".equals(style)) {
                                    intent.putExtra(STYLE, style);
                                }
                                activity.startActivity(intent);
                            } else if (reportResult.optString("status").equals("cancel")) {
                                //do nothing
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

    }

    @Target("sdk-debt-asset-manager_getHomeFragment_1506679223588_1")
    public HasCardFragment getHomeFragment(Activity activity, Params params, INeutronCallBack callBack){

        // Returns a new fragment on each call and ignores the activity, params and callback.
        return new HasCardFragment();
    }

    @Target("sdk-debt-asset-manager_getCreditCardAccount_1507606717721_1")
    public void getCreditCardAccount(final Activity activity, Params params, final INeutronCallBack callBack) {

        // The count arrives asynchronously. callBack gets the number on success, or an Error
        // carrying the WacError message on failure, but only when the activity passed in was not
        // null.
        DAMRemoteClient.getCardCount(new Response.Listener<JsonInteger>() {
            @Override
            public void onResponse(JsonInteger response) {

                if (activity != null) {
                    callBack.onDone(response.getNum());
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                if (activity != null) {
                    callBack.onError(new Error(wacError.getErrorMessage()));
                }
            }
        });

    }

    @Target("sdk-debt-asset-manager_getCardPackage_1507607519968_1")
    public void getCardPackage(Activity activity, Params params, INeutronCallBack callBack) {

        if (activity != null) {
            Intent intent = new Intent(activity, DAMBankCardActivity.class);
            activity.startActivity(intent);
        }
    }

    @Target("sdk-debt-asset-manager_getCardDetail_1507607780891_1")
    public void  getCardDetail(Activity activity, Params params, INeutronCallBack callBack) {

        if (activity != null) {

            Intent intent = new Intent(activity, DAMCardDetailActivity.class);
            // Missing keys default to 0, 0 and false, while a present but non-numeric accountId or
            // bankId throws NumberFormatException. For example, accountId=42 and bankId=7 become
            // extras 42L and 7.
            long id = Long.parseLong(params.get("accountId", "0"));
            int bankId = Integer.parseInt(params.get("bankId", "0"));
            boolean isManual = Boolean.parseBoolean(params.get("isManual", "false"));
            intent.putExtra("accountId", id);
            intent.putExtra("bankId", bankId);
            intent.putExtra("isManual", isManual);
            activity.startActivity(intent);
        }

    }

    @Target("sdk-debt-asset-manager_gotoLoanDetail_1507608409399_1")
    public void  gotoLoanDetail(Activity activity, Params params, INeutronCallBack callBack) {

        if (activity != null) {

            // Opens the newer detail page and passes only the account id.
            Intent intent = new Intent(activity, DAMCardDetailNewActivity.class);
            // A long, as getCardDetail and gotoAddLoanPage put it and the loan detail reads it.
            long id = Long.parseLong(params.get("accountId", "0"));
            intent.putExtra("accountId", id);
            activity.startActivity(intent);
        }

    }

    @Target("sdk-debt-asset-manager_gotoRepayCardList_1507608545890_1")
    public void gotoRepayCardList(Activity activity, Params params, INeutronCallBack callBack) {

        if (activity != null) {
            Intent intent = new Intent(activity, DAMRepayCardListActivity.class);
            activity.startActivity(intent);
        }
    }

    @Target("sdk-debt-asset-manager_gotoCreateLoan_1507608625187_1")
    public void gotoCreateLoan(Activity activity, Params params, INeutronCallBack callBack) {

        if (activity != null) {
            // Opens the same loan list page that DAMListener.openOtherImport returns.
            Intent intent = new Intent(activity, DAMLoanListActivity.class);
            activity.startActivity(intent);
        }
    }

    @Target("sdk-debt-asset-manager_gotoBankContact_1507615673096_1")
    public void gotoBankContact(Activity activity, Params params, INeutronCallBack callBack) {

        if (activity != null) {
            Intent intent = new Intent(activity, DAMBankContactActivity.class);
            activity.startActivity(intent);
        }
    }

    @Target("sdk-debt-asset-manager_gotoRepayList_1508216257378_1")
    public void gotoRepayList(final Activity activity, Params params, INeutronCallBack callBack) {

        if (activity != null) {

            // Uses the same login gate as startHomeActivity, but builds the login bundle inline
            // instead of calling checkLogin.
            if (SDKManager.getInstance().getSdkInfo().isLogged()) {
                Intent intent = new Intent(activity, DAMRepayCardListActivity.class);
                activity.startActivity(intent);
            } else {
                String url = "nt://sdk-user/login";
                IBundle iBundle = BundleFactory.getInstance().generateBundle(url);
                iBundle.setActivity(activity);
                iBundle.setCallBack(new INeutronCallBack() {

                    @Override
                    public void onError(Error error) {

                    }

                    @Override
                    public void onDone(Object result) {
                        try {
                            JSONObject reportResult = new JSONObject((String) result);
                            if (reportResult.optString("status").equals("success")) {
                                activity.startActivity(new Intent(activity, DAMRepayCardListActivity.class));

                            } else if (reportResult.optString("status").equals("cancel")) {
                                //do nothing
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                NeutronManage.getInstance().openBundle(iBundle);
            }

        }

    }

    @Target("sdk-debt-asset-manager_gotoEditLoanPage_1511838112151_1")
    public void gotoAddLoanPage(final Activity activity, Params params, INeutronCallBack callBack) {

        if (activity != null) {
            Intent intent;
            // The listener chooses the edit page: DAMEditCashLoanActivity in cash rent mode,
            // EditLoanActivity otherwise. DebtAssetSDKManager.setListener must have run before
            // this.
            if (DebtAssetSDKManager.getListener().isCashRentMode()) {
                intent = new Intent(activity, DAMEditCashLoanActivity.class);
            } else {
                intent = new Intent(activity, EditLoanActivity.class);
            }
            // accountId defaults to 0 when absent and is passed as a long, as in the other detail
            // pages.
            long id = Long.parseLong(params.get("accountId", "0"));
            intent.putExtra("accountId", id);
            activity.startActivity(intent);
        }
    }

}
