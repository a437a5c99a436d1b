/*
 * Opens a share sheet for a title, link and description in one of two ways. The first goes through
 * a Neutron bridge route with a fixed channel list. The second calls ShareController directly,
 * with QQ and WeChat targets chosen from app metadata keys. Both paths show a toast for the
 * outcome and share a one-second throttle, so a second call within a second of an accepted one
 * does nothing.
 */
package com.lanrovan.dijin.base.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lanrovan.android.neutronbridge.IBridgeCallback;
import com.lanrovan.android.neutronbridge.NeutronBridge;
import com.lanrovan.dijin.base.share.MockAuthInfo;
import com.soltabex.share.AuthResult;
import com.soltabex.share.AuthType;
import com.soltabex.share.IAuthInfo;
import com.soltabex.share.ShareController;
import com.soltabex.share.ShareData;
import com.soltabex.share.ShareJsonData;
import com.soltabex.share.ShareListener;

import java.util.ArrayList;

public class ShareUtil {

    /**
     * Time of the last accepted share in milliseconds, shared by both entry points through
     * canShare().
     */
    private static long lastShareTime = 0;

    /**
     * 通过neutron 分发数据
     */
    public static void shareViaNeutron(final Activity activity, String title, String url, String description) {

        // A null activity returns before canShare() runs, so it does not use up the throttle
        // window. A call inside the window returns without opening anything.
        if (activity == null || !canShare()) return;
        ArrayList<Integer> channelList = new ArrayList<Integer>();
        channelList.add(1);
        channelList.add(2);
        channelList.add(4);
        channelList.add(5);

        ShareJsonData shareJsonData = new ShareJsonData();
        shareJsonData.setTitle(title);
        shareJsonData.setDescription(description);
        shareJsonData.setUrl(url);
        shareJsonData.setImage("http://static.example/wis/10/ab00ecab315bf90b_152x152.png");
        shareJsonData.setChannelList(channelList);
        // The payload is serialized with Gson and handed to the bridge route as a JSON string.
        String jsonStr = new Gson().toJson(shareJsonData);
        NeutronBridge.open("nt://sdk-share/unify-share", jsonStr, activity, new IBridgeCallback() {
            @Override
            public void onDone(Object response) {
                // The response is cast to AuthResult, so a response of any other type throws here.
                handleShareResult((AuthResult) response);
            }

            public void handleShareResult(AuthResult authResult) {
                String shareResult = new Gson().toJson(authResult);
                Log.d("shareByNeutron", "分享成功:" + shareResult);
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Error error) {
                // On failure, the error message is logged and shown in the toast.
                Log.d("shareByNeutron", "分享失败:" + error.getMessage());
                Toast.makeText(activity, "分享失败:" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 直接通过控制中心分发数据
     */
    public static void shareViaController(final Activity activity, String title, String url, String description) {
        if (activity == null || !canShare()) return;
        ShareData mShareData = new ShareData();
        mShareData.setDescription(description);
        mShareData.setTitle(title);
        mShareData.setUrl(url);
        mShareData.setLocalImagePath("http://static.example/wis/10/ab00ecab315bf90b_152x152.png");
        ArrayList<IAuthInfo> mIAuthInfoList = new ArrayList<>();
        // QQ targets are added only when the qqKey metadata is non-empty, and WeChat targets only
        // when wxKey is. With neither key, the list passed to ShareController is empty.
        String qqKey = DeviceUtil.getMetaData("qqKey");
        String wxKey = DeviceUtil.getMetaData("wxKey");
        if (!TextUtils.isEmpty(qqKey)){
            mIAuthInfoList.add(new MockAuthInfo(AuthType.TYPE_QQ_ZONE));
            mIAuthInfoList.add(new MockAuthInfo(AuthType.TYPE_QQ));
        }
        if (!TextUtils.isEmpty(wxKey)){
            mIAuthInfoList.add(new MockAuthInfo(AuthType.TYPE_WEIXIN));
            mIAuthInfoList.add(new MockAuthInfo(AuthType.TYPE_WEIXIN_CIRCLE));
        }

        // Each outcome shows a short toast. An error shows the message text supplied by the
        // controller.
        ShareController.doShare(activity, mShareData, mIAuthInfoList, new ShareListener() {
            @Override
            public void onError(String errorMsg) {
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(AuthResult result) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Allows a share only if more than 1000 ms have passed since the last allowed one, and records
     * the time only when it allows. For example, with the last share at 5000, a call at 5800 is
     * refused and one at 6001 passes. A refused call does not extend the window.
     */
    private static boolean canShare() {
        boolean allowed;
        long now = System.currentTimeMillis();
        if (now - lastShareTime > 1000) {
            allowed = true;
            lastShareTime = now;
        } else {
            allowed = false;
        }
        return allowed;
    }
}
