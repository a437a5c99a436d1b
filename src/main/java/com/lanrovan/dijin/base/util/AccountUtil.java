/*
 * Fetches a user's account list through the Volley default queue, then normalizes and sorts it.
 * The JSON is cached in shared preferences and the same JSON is handed to a script-side callback.
 * Success responses are stored under "SP_KEY_GJJ_ACCOUNT_LIST" before the callback runs. Network
 * errors skip the cache and pass "[]". A response whose isSuccess is false neither updates the
 * cache nor invokes the callback.
 */
package com.lanrovan.dijin.base.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.facebook.react.bridge.Callback;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.greendao.entity.Account;
import com.lanrovan.dijin.base.network.FastRequestBuilder;
import com.lanrovan.dijin.base.network.response.AccountListResponse;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AccountUtil {

    /**
     * callback may be null; the request still runs and a successful response still updates the
     * cache.
     */
    public static void fetchAccountList(String wjfUserId, final Callback callback) {
        Context context = BaseSDKManager.getInstance().getContext();
        VolleyTools.getDefaultRequestQueue()
                .add(FastRequestBuilder.getInstance().getAccountList(context, wjfUserId, new Response.Listener() {

                    @Override
                    public void onResponse(Object response) {
                        // The cast relies on the request built by getAccountList producing an
                        // AccountListResponse.
                        handleResponse((AccountListResponse) response);
                    }

                    public void handleResponse(AccountListResponse response) {
                        if (response.isSuccess()) {

                            // Amounts are converted from cents and empty text fields set to ""
                            // before sorting and serializing.
                            List<Account> accounts = DataUtil.normalizeAccounts(response.getData());

                            //主账户排在最前，其余按更新时间从新到旧排序
                            Collections.sort(accounts, new Comparator<Account>() {
                                @Override
                                public int compare(Account o1, Account o2) {
                                    return compareAccounts(o1, o2);
                                }

                                // Example: A (main, updatedTime 5), B (not main, 9) and C (not
                                // main, 7) sort as A, B, C, since the main flag is checked before
                                // times are compared.
                                public int compareAccounts(Account o1, Account o2) {
                                    // A main account is placed before one that is not.
                                    // Otherwise the larger updatedTime comes first, and equal
                                    // times return 0.
                                    if (o1.getMainAccount() == 1 && o2.getMainAccount() != 1) {
                                        return -1;
                                    } else if (o2.getMainAccount() == 1 && o1.getMainAccount() != 1) {
                                        return 1;
                                    } else if (o1.getUpdatedTime() < o2.getUpdatedTime()) {
                                        return 1;
                                    } else if (o1.getUpdatedTime() > o2.getUpdatedTime()) {
                                        return -1;
                                    }
                                    return 0;
                                }
                            });

                            // The list is serialized once, so the cache and the callback receive
                            // the identical string.
                            String aJsonString = JSON.toJSONString(accounts);
                            SPUtil.put(BaseSDKManager.getInstance().getContext(), "SP_KEY_GJJ_ACCOUNT_LIST", aJsonString);

                            // A React Native Callback may be invoked only once; each path here
                            // invokes it at most once.
                            if (callback != null)
                                callback.invoke(aJsonString);

                        }
                    }
                }, new WacErrorListener() {

                    @Override
                    public void onErrorResponse(WacError error) {
                        if (callback != null)
                            callback.invoke("[]");
                    }
                }).build());
    }

}
