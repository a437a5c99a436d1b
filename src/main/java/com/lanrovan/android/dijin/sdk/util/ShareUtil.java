package com.lanrovan.android.dijin.sdk.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lanrovan.android.dijin.sdk.bean.MockAuthInfo;
import com.lanrovan.android.dijin.sdk.bean.ShareJsonData;
import com.lanrovan.android.neutronbridge.IBridgeCallback;
import com.lanrovan.android.neutronbridge.NeutronBridge;
import com.lanrovan.lib.common.utils.StrUtils;
import com.soltabex.share.AuthResult;
import com.soltabex.share.AuthType;
import com.soltabex.share.IAuthInfo;
import com.soltabex.share.ShareController;
import com.soltabex.share.ShareData;
import com.soltabex.share.ShareListener;

import java.util.ArrayList;

public class ShareUtil {

    /**
     * Time of the last accepted share. Both share methods go through check(), so they share one
     * debounce window.
     */
    private static long lastTime = 0;

    public static void shareByNeutron(final Activity activity,String title,String url,String description) {
        LogUtil.d("share start");
        // Does nothing when activity is null or when called within a second of the last accepted
        // share.
        if (activity != null && check()) {
            LogUtil.d("share success");
            /**
             * 分享调用说明
             * url:分享出去后返回本APP 的内容
             * title：分享出去后的标题
             * description：分享出去后的描述
             */
            ArrayList<Integer> channelList = new ArrayList<>();
            channelList.add(1);
            channelList.add(2);
            channelList.add(4);
            channelList.add(5);

            ShareJsonData shareJsonData = new ShareJsonData();
            shareJsonData.setTitle(title);
            shareJsonData.setDescription(description);
            shareJsonData.setUrl(url);
            shareJsonData.setImage("http://cdn.example/share/logo_152x152.png");
            shareJsonData.setChannelList(channelList);

            Gson gson = new Gson();
            String json = gson.a(shareJsonData);
            // The result and any error are only logged; nothing is reported back to the caller.
            NeutronBridge.a("nt://sdk-share/unify-share", json, activity, new IBridgeCallback() {
                @Override
                public void onDone(Object o) {
                    LogUtil.d("onDone:"+o.toString());
                }

                @Override
                public void onError(Error error) {
                    LogUtil.d("onError"+error.getMessage());
                }
            });
        }
    }

    public static void share(final Activity activity,String title,String url,String description) {
        LogUtil.d("share title:"+title+"\nurl:"+url+"\ndescription:"+description);
        if (activity != null && check()) {
            LogUtil.d("share success");
            /**
             * 分享调用说明
             * url:分享出去后返回本APP 的内容
             * title：分享出去后的标题
             * description：分享出去后的描述
             */

            ShareData mShareData = new ShareData();
            mShareData.setDescription(description);
            mShareData.setTitle(title);
            mShareData.setUrl(url);
            mShareData.setLocalImagePath("http://cdn.example/share/logo_152x152.png");
            ArrayList<IAuthInfo> authInfos = new ArrayList<>();
            authInfos.add(new MockAuthInfo(AuthType.TYPE_QQ_ZONE));
            authInfos.add(new MockAuthInfo(AuthType.TYPE_QQ));
            authInfos.add(new MockAuthInfo(AuthType.TYPE_WEIXIN));
            authInfos.add(new MockAuthInfo(AuthType.TYPE_WEIXIN_CIRCLE));

            // The callbacks show toasts on the given activity, so it must still be alive when they
            // fire.
            ShareController.doShare(activity, mShareData, authInfos, new ShareListener() {
                @Override
                public void onError(String errorMsg) {
                    LogUtil.d("share error" + errorMsg);
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(AuthResult result) {
                    LogUtil.d("share onSuccess");
                    Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {
                    LogUtil.d("share onCancel");
                    Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Builds the unify-share JSON from the query parameters of the given URI.
     */
    private String changeFromUri(Activity activity, Uri backuping) {
        ShareJsonData shareJsonData = new ShareJsonData();
        shareJsonData.setUrl(backuping.getQueryParameter("url"));
        shareJsonData.setDescription(backuping.getQueryParameter("description"));
        shareJsonData.setTitle(backuping.getQueryParameter("title"));
        String strStyle = backuping.getQueryParameter("sharestyle");
        int shareStyle = 0;
        String shareUrl = backuping.getQueryParameter("imgurl");
        if (!TextUtils.isEmpty(strStyle)) {
            // A non-numeric sharestyle throws NumberFormatException.
            shareStyle = Integer.parseInt(strStyle);
        }
        switch (shareStyle) {
            // Style 2 ignores imgurl and shares a screenshot of the activity, overwriting tmp.jpg
            // each time.
            case 2:
                Bitmap bmp = ShareImage.createSnapShot(activity);
                ShareImage.saveBitmap(bmp, activity.getApplicationContext(), "tmp.jpg");
                shareUrl = FileHelper.WA_CAI_WORK_DIR + "/tmp.jpg";
                shareJsonData.setImage(shareUrl);
                break;
            default:
                // The literal "logo.png" means the bundled asset, copied out to the SD card before
                // sharing.
                if (TextUtils.equals("logo.png", shareUrl)) {
                    shareJsonData.setImage(com.soltabex.share.util.Helper.moveAssetsFileToSDCard(activity, "logo.png", "logo.png"));
                } else {
                    shareJsonData.setImage(shareUrl);
                }
                break;
        }

        String type = backuping.getQueryParameter("type");
        ArrayList<Integer> arrayList = typeToMyShareType(type);
        shareJsonData.setChannelList(arrayList);
        Gson gson = new Gson();
        return gson.a(shareJsonData);
    }

    private static ArrayList<Integer> typeToMyShareType(String type) {
        ArrayList<Integer> authtypes = new ArrayList<>();
        // The type is parsed before the "0" check, so a null or non-numeric type throws. "0"
        // returns null, meaning all channels; any other value gives a one-element list.
        authtypes.add(Integer.parseInt(type));

        //全部类型
        if (StrUtils.a(type, "0")) {
            authtypes = null;
        }
        return authtypes;
    }


    // 1秒内的重复点击视为无效
    private static boolean check() {
        long time = System.currentTimeMillis();
        long timeInterval = time - lastTime;
        // The comparison is strict. With lastTime 10000, a call at 11000 is rejected and one at
        // 11001 is accepted. Rejected calls leave lastTime unchanged.
        if (timeInterval > 1000) {
            lastTime = time;
            return true;
        }
        return false;
    }
}
