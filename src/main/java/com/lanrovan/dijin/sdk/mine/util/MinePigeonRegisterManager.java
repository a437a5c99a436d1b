/*
 * Registers two pigeon handlers over the shared GJJ_FEED_BACK_TYPE preference. The first resolves
 * the stored integer code, or INIT when unset, to the caller. The second writes INIT back and
 * reruns FeedBackUtil's check, which makes the account lookup eligible again.
 */
package com.lanrovan.dijin.sdk.mine.util;

import android.app.Activity;
import android.util.Log;

import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.dijin.sdk.mine.bean.FeedBackType;

public class MinePigeonRegisterManager {

    public static void registerPigeonListeners() {
        // 获取用户反馈Redflag
        PigeonManager.getInstance().register("PIGEON_KEY_GET_FEED_BACK_RED_FLAG", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object arg, PigeonPromise promise) {

                // Uses the same key and default as FeedBackUtil, so both classes read a single
                // state.
                int feedBackType = (int) SPUtil.get(BaseSDKManager.getInstance().getContext(), "GJJ_FEED_BACK_TYPE", FeedBackType.FEED_BACK_INIT.getCode());
                Log.d("MINE_RED_FLAG","MinePigeonRegisterManager feedBackType" + feedBackType);
                // Resolves the raw integer code rather than the enum constant.
                promise.resolve(feedBackType);
            }
        });

        // 重置反馈红点并重新检查
        PigeonManager.getInstance().register("PIGEON_KEY_RESET_FEEDBACK_RED_FLAG", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object arg, PigeonPromise promise) {
                // Writing INIT first is required, because checkFeedBackRedFlag skips the account
                // lookup for any other stored code.
                SPUtil.put(BaseSDKManager.getInstance().getContext(), "GJJ_FEED_BACK_TYPE", FeedBackType.FEED_BACK_INIT.getCode());
                // No callback is passed, so a found account only updates the preference and sends
                // refresh events.
                FeedBackUtil.checkFeedBackRedFlag(null);
                // Resolves true unconditionally once checkFeedBackRedFlag returns.
                promise.resolve(true);
            }
        });
    }
}
