/*
 * Handlers for the query module's @Target keys. Most build a WacReactActivity intent for one page
 * of the query module, add the common params, copy chosen keys from the JSON params into extras
 * and start it; fragmentQueryHome instead returns a WacReactFragment for the tab. customQueryFund
 * runs a chain: toCustomQueryFund makes sure the user is logged in, routing through the login
 * target first if not, then checkFundAccount fetches the fund account list and opens the accounts
 * page when it has entries, or the search page otherwise. accoutList and that chain share
 * toFundAccountsPage.
 */
package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.neutronbridge.IBridgeCallback;
import com.lanrovan.android.neutronbridge.NeutronBridge;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.rn.bridge.ui.WacReactFragment;
import com.lanrovan.dijin.base.util.BaseUtil;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.network.FastRequestBuilder;
import com.lanrovan.network.response.FundAccountListResponse;

@Keep
public class QueryNeutronService {

    @Target(value = "provident-fund-query_FundHousePage_1539673548671_1")
    public void fundHousePage(Activity activity, Params params, INeutronCallBack iNeutronCallBack) {
        // Defaults to "" and is put as an extra in every case, so the page always receives the
        // key, unlike searchPage, which omits noNeedDetail when it is absent.
        String accountId = "";
        if (params != null && !TextUtils.isEmpty(params.getContent())) {
            JSONObject jsonObject = JSON.parseObject(params.getContent());
            if (jsonObject != null) {
                if (jsonObject.containsKey("accountId")) {
                    accountId = jsonObject.getString("accountId");
                }
            }
        }
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-provident-fund-query", "FundHousePage");

        intent = BaseUtil.addCommonParamsToIntent(intent);

        // Put after the common params, so it replaces any common value under the same key.
        intent.putExtra("accountId", accountId);
        activity.startActivity(intent);
    }

    @Target(value = "provident-fund-query_FundHouseInfoContainer_1539673479671_1")
    public void fundHouseInfoContainer(Activity activity, Params params, INeutronCallBack iNeutronCallBack) {
        String accountId = "";
        if (params != null && !TextUtils.isEmpty(params.getContent())) {
            JSONObject jsonObject = JSON.parseObject(params.getContent());
            if (jsonObject != null) {
                if (jsonObject.containsKey("accountId")) {
                    accountId = jsonObject.getString("accountId");
                }
            }
        }
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-provident-fund-query", "FundHouseInfoContainer");

        intent = BaseUtil.addCommonParamsToIntent(intent);

        intent.putExtra("accountId", accountId);
        activity.startActivity(intent);
    }

    @Target(value = "provident-fund-query_TabHome_1523239639346_1")
    public Fragment fragmentQueryHome(Activity activity, Params params, INeutronCallBack callBack) {
        Bundle bundle = new Bundle();
        bundle.putString("rn_module", "@wac/sdk-provident-fund-query");
        // Here rn_module is set before the common params are merged, the reverse of
        // fragmentMineHome's order.
        bundle = BaseUtil.addCommonParams(bundle);
        WacReactFragment fragment = new WacReactFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Target(value = "provident-fund-query_FundDetailPage_1523848481142_1")
    public void fundDetail(Activity activity, Params params, INeutronCallBack callBack) {
        // Both default when absent, refresh to the string "0" and accountId to "", and both are
        // always put as string extras.
        String refresh = "0";
        String accountId = "";

        if (params != null && !TextUtils.isEmpty(params.getContent())) {
            JSONObject jsonObject = JSON.parseObject(params.getContent());
            if (jsonObject != null) {
                if (jsonObject.containsKey("refresh")) {
                    refresh = jsonObject.getString("refresh");
                }
                if (jsonObject.containsKey("accountId")) {
                    accountId = jsonObject.getString("accountId");
                }
            }
        }
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-provident-fund-query", "FundDetailPage");

        intent = BaseUtil.addCommonParamsToIntent(intent);

        intent.putExtra("refresh", refresh);
        intent.putExtra("accountId", accountId);

        activity.startActivity(intent);
    }

    @Target(value = "provident-fund-query_FundSearchPage_1523848509536_1")
    public void searchPage(Activity activity, Params params, INeutronCallBack callBack) {
        // Boxed so that an absent key, left as null, stays distinct from false; the extra is added
        // only when the key was present.
        Boolean noNeedDetail = null;

        if (params != null && !TextUtils.isEmpty(params.getContent())) {
            JSONObject jsonObject = JSON.parseObject(params.getContent());
            if (jsonObject != null) {
                if (jsonObject.containsKey("noNeedDetail")) {
                    noNeedDetail = jsonObject.getBoolean("noNeedDetail");
                }
            }
        }
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-provident-fund-query", "FundSearchPage");

        intent = BaseUtil.addCommonParamsToIntent(intent);

        if (noNeedDetail != null) {
            intent.putExtra("noNeedDetail", noNeedDetail);
        }
        activity.startActivity(intent);
    }

    @Target(value = "provident-fund-query_accout-list_1523848378043_1")
    public void accoutList(Activity activity, Params params, INeutronCallBack callBack) {
        // Opens the first tab when params carry no tabIndex: {} gives 0 and {"tabIndex":2} gives
        // 2.
        int tabIndex = 0;

        if (params != null && !TextUtils.isEmpty(params.getContent())) {
            JSONObject jsonObject = JSON.parseObject(params.getContent());
            if (jsonObject != null) {
                if (jsonObject.containsKey("tabIndex")) {
                    tabIndex = jsonObject.getIntValue("tabIndex");
                }
            }
        }

        // Reuses the page builder of the custom-query chain with the parsed tab index.
        toFundAccountsPage(activity, tabIndex);

    }

    @Target(value = "provident-fund-query_fund-custom-query_1538041392993_1")
    public void customQueryFund(Activity activity, Params params, INeutronCallBack callBack) {

        toCustomQueryFund(activity);
    }

    /**
     * Does nothing for a null activity; logged-in users go straight to the account check.
     */
    public void toCustomQueryFund(final Activity activity) {
        if (activity != null) {
            if (BaseUtil.isLoggedIn()) {
                checkFundAccount(activity);
            } else { //跳转登录页面
                // The account check runs only after the login target reports onDone; onError is
                // empty, so a failed login opens no page.
                NeutronBridge.open("nt://provident-fund-login/login", "{}", activity, new IBridgeCallback() {
                    @Override
                    public void onDone(Object result) {
                        if (activity != null) {
                            checkFundAccount(activity);
                        }
                    }

                    @Override
                    public void onError(Error error) {
                    }
                });
            }
        }
    }

    private void checkFundAccount(final Activity activity) {
        // The request is queued and the method returns at once; the page is chosen later in one of
        // the two listeners.
        VolleyTools.getDefaultRequestQueue().add(FastRequestBuilder.getInstance().fundAccountListRequest(new Response.Listener<FundAccountListResponse>() {
            @Override
            public void onResponse(FundAccountListResponse response) {
                // Accounts page only for a successful response with at least one account; a
                // failure flag, null data or an empty list leads to the search page.
                if (response.isSuccess() && response.getData() != null && response.getData().size() > 0) {
                    toFundAccountsPage(activity, 0);
                } else {
                    toSearchPage(activity);
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                // A request error also falls back to the search page.
                toSearchPage(activity);
            }
        }).build());
    }

    private void toSearchPage(Activity activity) {
        // Opens the search page with no noNeedDetail extra, unlike the searchPage target.
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-provident-fund-query", "FundSearchPage");

        intent = BaseUtil.addCommonParamsToIntent(intent);

        activity.startActivity(intent);
    }

    private void toFundAccountsPage(Activity activity, int tabIndex) {
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-provident-fund-query", "FundAccountsPage");

        // Set before the common params are added, the reverse of the other builders here, so a
        // common param named tabIndex would replace it.
        intent.putExtra("tabIndex", tabIndex);
        intent = BaseUtil.addCommonParamsToIntent(intent);

        activity.startActivity(intent);
    }
}
