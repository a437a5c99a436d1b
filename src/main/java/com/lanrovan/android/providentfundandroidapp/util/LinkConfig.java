/*
 * Registers URL handlers with UrlDistributor. Each handler is bound to one or more schemes and,
 * for most of them, to a name passed as the second argument. A handler either acts directly (opens
 * a page, shows a notification, starts a share) or builds a result for its caller. That result is
 * a nil result, an object, an intent that is returned without being started, or null.
 * registerProcessors has to run before any of these URLs is dispatched.
 */
package com.lanrovan.android.providentfundandroidapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.wacai.webview.WebViewSDK;
import com.lanrovan.android.LoginNeutronService;
import com.lanrovan.android.pushsdk.data.PushMessage;
import com.lanrovan.dijin.base.network.MicrofundSkyline;
import com.lanrovan.dijin.base.rn.UrlUtils;
import com.lanrovan.dijin.base.share.MockAuthInfo;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.link.Processor;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.result.IntentResultData;
import com.lanrovan.lib.link.result.NilResultData;
import com.lanrovan.lib.link.result.ObjectResultData;
import com.lanrovan.lib.link.result.ResultData;
import com.lanrovan.sdk.ebanklogin.app.activity.BAAAccountsMgrActivity;
import com.soltabex.share.AuthType;
import com.soltabex.share.IAuthInfo;
import com.soltabex.share.ShareJsonData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkConfig {

    LinkConfig() {
    }

    public static void registerProcessors() {
        // 跳转
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object userData) {
                // Other contexts are ignored, because the open call takes an activity.
                if (context instanceof Activity) {
                    UrlUtils.open(url, (Activity) context);
                }
                return new NilResultData();
            }
        }, null, "nt");
        // 跳转到消息中心
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object userData) {
                Log.debug("microfund", "消息中心:" + url);
                UrlUtils.open(url, (Activity) context);
                return new NilResultData();
            }
        }, null, "microfund");

        // 访问webview
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object userData) {
                // Works with any context type, so http and https links go to the web view whatever
                // the caller is.
                WebViewSDK.openUrl(context,url);
                return NilResultData.getInstance();
            }
        }, null, "http", "https");

        //mock网络分享
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object userData) {
                ArrayList<IAuthInfo> authInfo = new ArrayList<IAuthInfo>();
                // With no userData the list holds all five mock accounts. Otherwise userData must
                // be an AuthType and the list holds just that one, so a value that is not an
                // AuthType throws ClassCastException.
                if (userData == null) {
                    authInfo.add(new MockAuthInfo(AuthType.TYPE_QQ));
                    authInfo.add(new MockAuthInfo(AuthType.TYPE_QQ_ZONE));
                    authInfo.add(new MockAuthInfo(AuthType.TYPE_SINA_WEIBO));
                    authInfo.add(new MockAuthInfo(AuthType.TYPE_WEIXIN_CIRCLE));
                    authInfo.add(new MockAuthInfo(AuthType.TYPE_WEIXIN));
                } else {
                    AuthType authType = (AuthType) userData;
                    MockAuthInfo mockAuthInfo = null;
                    switch (authType) {
                        case TYPE_QQ:
                            mockAuthInfo = new MockAuthInfo(AuthType.TYPE_QQ);
                            break;
                        case TYPE_QQ_ZONE:
                            mockAuthInfo = new MockAuthInfo(AuthType.TYPE_QQ_ZONE);
                            break;
                        case TYPE_SINA_WEIBO:
                            mockAuthInfo = new MockAuthInfo(AuthType.TYPE_SINA_WEIBO);
                            break;
                        case TYPE_WEIXIN:
                            mockAuthInfo = new MockAuthInfo(AuthType.TYPE_WEIXIN);
                            break;
                        case TYPE_WEIXIN_CIRCLE:
                            mockAuthInfo = new MockAuthInfo(AuthType.TYPE_WEIXIN_CIRCLE);
                            break;
                    }
                    // An AuthType outside the five cases adds a null element to the list.
                    authInfo.add(mockAuthInfo);
                }
                return new ObjectResultData(authInfo);
            }
        }, "AuthInfoList", "get");

        // 处理小喇叭推送的消息
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object userData) {
                // Any other userData is ignored, and this handler returns null in every case.
                if (userData instanceof PushMessage) {
                    PushMessage message = (PushMessage) userData;
                    String title = message.getTitle();
                    String adId = message.getUrl();
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Each field is added only when it is non-empty, so the tracking event may
                        // carry neither field, one, or both.
                        if (!TextUtils.isEmpty(adId)) {
                            jsonObject.put("hf_advert_id", adId);
                        }
                        if (!TextUtils.isEmpty(title)) {
                            jsonObject.put("wjf_advert_name", title);
                        }
                        MicrofundSkyline.buryPoint("wjf_getpushmsg", jsonObject, true);
                    } catch (JSONException e) {
                        // A JSON error only skips the tracking event; the notification below is
                        // still shown.
                        e.printStackTrace();
                    }
                    com.lanrovan.android.pushsdk.utils.Log.debug("push~~~~~~", "handlePushMessage:" + message.toString());
                    HandlePushUtil.showNotification(message, context);
                }
                return null;
            }
        }, "handleNotification", "lanrovan");

        // 小米推送: 点击的通知与个推通知的点击一样, 由启动页打开消息的链接
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object userData) {
                try {
                    // userData is read through its string form. A null userData becomes the text
                    // "null", which is not a JSON object, so parsing throws and null is returned.
                    JSONObject message = new JSONObject(String.valueOf(userData));
                    JSONObject custom = message.optJSONObject("custom_content");
                    // A missing url, custom_content, newsId or title each falls back to an empty
                    // string.
                    Intent intent = HandlePushUtil.buildLaunchIntent(context, message.optString("url", ""),
                            custom == null ? "" : custom.optString("newsId", ""), message.optString("title", ""));
                    // Always set, so the intent can be started from a context that is not an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    return new IntentResultData(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }, "miNotificationMessageClicked", "lanrovan");
        // 小米推送: 到达的通知由小米系统展示, 这里无事可做
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object userData) {
                // Does nothing on arrival and returns the shared nil result.
                return NilResultData.getInstance();
            }
        }, "miNotificationMessageArrived", "lanrovan");

        // 绑定的账户:网银登录完成后(BACLink.openAccount)打开账户管理页
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object userData) {
                // Returned without the new-task flag, unlike the login intent below.
                return new IntentResultData(new Intent(context, BAAAccountsMgrActivity.class));
            }
        }, "account", "lanrovan");

        // 登录:网银页的请登录(BAALink.openLogin)与答5004的请求打开app的登录页, 即nt://provident-fund-login/login所开
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object userData) {
                Intent intent = LoginNeutronService.loginIntent(context);
                // Starting an activity from a context that is not an activity needs the new-task
                // flag; an activity context keeps the normal back stack.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                return new IntentResultData(intent);
            }
        }, "login", "lanrovan");

        // 处理分享功能
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object userData) {
                // Only an activity can host the share, so any other context does nothing.
                if (context instanceof Activity) {
                    // Each query parameter that is absent comes back null and is set on the share
                    // data as null.
                    Uri uri = Uri.parse(url);
                    String title = uri.getQueryParameter("title");
                    String shareUrl = uri.getQueryParameter("url");
                    String imgurl= uri.getQueryParameter("imgurl");
                    String description = uri.getQueryParameter("description");
                    String type =uri.getQueryParameter("type");
                    ShareJsonData gjjShareJsonData = new ShareJsonData();
                    gjjShareJsonData.setTitle(title);
                    gjjShareJsonData.setDescription(description);
                    gjjShareJsonData.setImage(imgurl);
                    gjjShareJsonData.setUrl(shareUrl);
                    gjjShareJsonData.setChannelList(new ArrayList<Integer>());
                    // type is parsed as a single channel number, so ?title=A&type=2 gives a
                    // channel list of [2]. A non-numeric type throws NumberFormatException, and
                    // without type the list stays empty.
                    if(!TextUtils.isEmpty(type)){
                        gjjShareJsonData.getChannelList().add(Integer.valueOf(type));
                    }
                    GJJNeutronUtils.shareByNeutron((Activity) context,gjjShareJsonData,null);
                }
                return null;
            }
        }, "share", "lanrovan");
    }

    private static class SchemeInfo {
    }

}
