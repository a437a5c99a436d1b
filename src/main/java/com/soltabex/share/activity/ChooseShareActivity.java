package com.soltabex.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltabex.share.AuthResult;
import com.soltabex.share.AuthType;
import com.soltabex.share.IAuthInfo;
import com.soltabex.share.R;
import com.soltabex.share.ShareData;
import com.soltabex.share.SubscribesManager;
import com.soltabex.share.util.Helper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 选择分享渠道的页面。只给一个渠道时直接分享到它，否则列出渠道让用户选；结果交给
 * ShareController 存下的订阅者。微信渠道走微信 SDK，结果由 WXEntryActivity 带回；QQ、QQ 空间和
 * 微博把分享内容交给已安装的客户端，同分享到短信一样。
 */
public class ChooseShareActivity extends Activity {

    private static final String KEY_AUTH_LIST = "auth_list";

    private static final String KEY_SHARE_DATA = "share_data";

    private ShareData shareData;

    public static void doShare(Activity activity, IAuthInfo authInfo, ShareData shareData) {
        ArrayList<IAuthInfo> list = new ArrayList<>();
        list.add(authInfo);
        openShareDialog(activity, list, shareData);
    }

    public static void openShareDialog(Activity activity, ArrayList<IAuthInfo> authInfoList, ShareData shareData) {
        Intent intent = new Intent(activity, ChooseShareActivity.class);
        intent.putExtra(KEY_AUTH_LIST, authInfoList);
        intent.putExtra(KEY_SHARE_DATA, shareData);
        activity.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareData = (ShareData) getIntent().getSerializableExtra(KEY_SHARE_DATA);
        ArrayList<IAuthInfo> authInfoList = (ArrayList<IAuthInfo>) getIntent().getSerializableExtra(KEY_AUTH_LIST);
        if (authInfoList.size() == 1) {
            shareTo(authInfoList.get(0));
            return;
        }
        setContentView(R.layout.cs_activity_choose_share);
        ViewGroup channels = (ViewGroup) findViewById(R.id.cs_share_channels);
        String[] names = getResources().getStringArray(R.array.cs_channel_names);
        for (final IAuthInfo authInfo : authInfoList) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.cs_item_share_channel, channels, false);
            item.setText(names[authInfo.getType().ordinal()]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareTo(authInfo);
                }
            });
            channels.addView(item);
        }
        findViewById(R.id.cs_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        SubscribesManager.getInstance().removeSubscribe().onCompleted();
        super.onBackPressed();
    }

    private void shareTo(IAuthInfo authInfo) {
        switch (authInfo.getType()) {
            case TYPE_WEIXIN:
            case TYPE_WEIXIN_CIRCLE:
                shareToWeixin(authInfo);
                break;
            case TYPE_QQ:
            case TYPE_QQ_ZONE:
                shareToApp(authInfo, "com.tencent.mobileqq");
                break;
            case TYPE_SINA_WEIBO:
                shareToApp(authInfo, "com.sina.weibo");
                break;
            default:
                break;
        }
        finish();
    }

    private void shareToWeixin(IAuthInfo authInfo) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, authInfo.getAppKey(), true);
        api.registerApp(authInfo.getAppKey());
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(shareData.getUrl()));
        message.title = shareData.getTitle();
        message.description = shareData.getDescription();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = authInfo.getType().name();
        req.message = message;
        req.scene = authInfo.getType() == AuthType.TYPE_WEIXIN
                ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            SubscribesManager.getInstance().removeSubscribe().onError(
                    new Exception(getString(R.string.cs_app_not_installed)));
        }
    }

    private void shareToApp(IAuthInfo authInfo, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_SUBJECT, shareData.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, shareData.getDescription() + " " + shareData.getUrl());
        if (!Helper.hasIntent(this, intent)) {
            SubscribesManager.getInstance().removeSubscribe().onError(
                    new Exception(getString(R.string.cs_app_not_installed)));
            return;
        }
        startActivity(intent);
        AuthResult result = new AuthResult();
        result.setAuthType(authInfo.getType());
        Subscriber<? super AuthResult> subscriber = SubscribesManager.getInstance().removeSubscribe();
        subscriber.onNext(result);
        subscriber.onCompleted();
    }
}
