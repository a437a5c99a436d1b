/*
 * Decides whether the feedback red flag should appear. Only while the stored state is INIT and the
 * host returns a token, it asks AccountUtil to fetch accounts for the stored user id and then
 * parses the cached account list. A non-empty list moves the stored state to APPEAR and reports
 * true to the optional callback. In every case a React Native refresh event is sent so the page
 * re-reads the state, which MinePigeonRegisterManager exposes through a pigeon key.
 */
package com.lanrovan.dijin.sdk.mine.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.greendao.entity.Account;
import com.lanrovan.dijin.base.util.AccountUtil;
import com.lanrovan.dijin.base.rn.RNEvent;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.dijin.base.util.StringUtils;
import com.lanrovan.dijin.sdk.mine.bean.FeedBackType;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.List;

/**
 * 反馈红点管理
 */
public class FeedBackUtil {

    /**
     * 检查红点
     */
    public static void checkFeedBackRedFlag(final INeutronCallBack callBack) {
        // A missing preference falls back to INIT (0), so a state that was never written is
        // eligible for the lookup.
        int feedBackType = (int) SPUtil.get(BaseSDKManager.getInstance().getContext(), "GJJ_FEED_BACK_TYPE", FeedBackType.FEED_BACK_INIT.getCode());
        String authToken = SDKManager.getInstance().getExtractor().getToken();
        // The account lookup runs only while the type is still INIT and StringUtils.isEmpty(authToken)
        // is false. Once APPEAR (1) is stored it is skipped until a reset writes INIT again.
        if (!StringUtils.isEmpty(authToken) && feedBackType == FeedBackType.FEED_BACK_INIT.getCode()) {
            // An empty string is passed as the uid when no user id has been stored.
            final String uid = (String) SPUtil.get(BaseSDKManager.getInstance().getContext(), "wjfUserId", "");
            AccountUtil.fetchAccountList(uid, new Callback() {
                @Override
                public void invoke(Object... args) {
                    // The callback ignores its args and reads the account list back from the
                    // SP_KEY_GJJ_ACCOUNT_LIST preference, defaulting to an empty string.
                    String gjjJson = (String) SPUtil.get(BaseSDKManager.getInstance().getContext(), "SP_KEY_GJJ_ACCOUNT_LIST", "");
                    List<Account> accountList = JSON.parseArray(gjjJson, Account.class);
                    // A null or empty list leaves the state at INIT and does not call the
                    // callback, so a later check tries the lookup again.
                    if (accountList != null && accountList.size() > 0) {
                        Log.d("MINE_RED_FLAG","MineNeutron feedBackType 存在公积金 显示");
                        SPUtil.put(BaseSDKManager.getInstance().getContext(), "GJJ_FEED_BACK_TYPE", FeedBackType.FEED_BACK_APPEAR.getCode());
                        if (callBack != null) {
                            // The callback is only ever called with true; no code path here
                            // reports false.
                            callBack.onDone(true);
                        }
                    }

                    // 无论如何 都去通知下RN 去刷新我的页面红点
                    sendRefreshRedFlag();
                }
            });
        }

        // Sent whichever branch was taken. When the lookup runs, a second event also comes from
        // inside its callback.
        sendRefreshRedFlag();
    }

    private static void sendRefreshRedFlag() {
        // The event carries an empty map, so receivers only learn that they should refresh.
        WritableMap params = new WritableNativeMap();
        new RNEvent("RN_REFRESH_RED_FLAG", params).send();
    }

}
