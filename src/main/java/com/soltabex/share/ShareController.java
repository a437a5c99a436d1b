/*
 * Static entry points that start third-party sharing, authorization and mini-program launches.
 * init fills AuthInfoRegister's map of AuthType to IAuthInfo, and several later calls look
 * channels up there, so those lookups return null until init has run. The share and auth methods
 * build lazy rx Observables; each subscribe step registers the subscriber with SubscribesManager
 * and then opens a screen (ChooseShareActivity, the app's WXEntryActivity, WBAuthActivity) or runs
 * QQ in place. The void entry methods subscribe with SubscribeToCallback, which forwards results
 * to a ShareListener. Multi-channel shares try the bbs1 route, then bbs2, then the built-in
 * chooser, and a bbs route error falls back to the chooser.
 */
package com.soltabex.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lanrovan.android.SDKManager.compiler.annotation.Init;
import com.lanrovan.android.SDKManager.compiler.annotation.Public;
import com.lanrovan.android.SDKManager.sdk.SDKManager;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.soltabex.share.activity.ChooseShareActivity;
import com.soltabex.share.activity.WBAuthActivity;
import com.soltabex.share.auth.QQ;
import com.soltabex.share.model.NeutronShareResult;
import com.soltabex.share.pay.IRePayInfo;
import com.soltabex.share.pay.RePayController;
import com.soltabex.share.util.AuthInfoRegister;
import com.soltabex.share.util.Helper;
import com.soltabex.share.util.NeutronUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

@Public
public class ShareController {

    /**
     * Neutron route for the second bbs share screen. It is tried only when NeutronManage cannot
     * handle the bbs1 route, and its content is the Gson JSON of a ShareJsonData.
     */
    private static final String BBS2_SHARE_SOURCE = "nt://sdk-bbs2/share";

    /**
     * Neutron route for the first bbs share screen, checked first. Its content is a JSONObject
     * with the keys KEY_AUTH_INFO_LIST and KEY_SHARE_DATA.
     */
    private static final String BBS1_SHARE_SOURCE = "nt://sdk-bbs/share";

    /**
     * Single process-wide listener. Setting a new one replaces the previous one, and setting null
     * clears it.
     */
    private static GetMsgFromWexinListener getMsgFromWexinListener;

    /**
     * Marks shareSDK initialized, sets up RePayController, then merges authsData into the shared
     * registry. An existing entry for the same AuthType is overwritten, other earlier entries are
     * kept, and a null map makes HashMap.putAll throw.
     */
    @Init
    public static void init(Context context, IRePayInfo payInfoProvider, Map<AuthType, IAuthInfo> authsData) {
        SDKManager.getInstance().markInitialized("shareSDK");
        RePayController.init(context, payInfoProvider);
        AuthInfoRegister.getInstance().authInfoHashMap.putAll(authsData);
    }

    /**
     * Shares through one given channel. When getShareObservable returns null because an argument
     * is null, only a toast is shown and the listener is never called.
     */
    public static void doShare(final Activity activity, final ShareData shareData, final IAuthInfo data,
                               final ShareListener listener) {
        SDKManager.getInstance().initSdk("shareSDK");
        Observable<AuthResult> ob = getShareObservable(activity, shareData, data);
        if (null != ob) {
            ob.subscribe(new SubscribeToCallback(listener));
        }
    }

    /**
     * Nothing happens until subscription. Each subscribe registers the subscriber as a
     * mini-program subscriber, separate from the share and auth subscribers, and launches
     * WXEntryActivity again.
     */
    public static Observable<String> openMiniProgram(final Activity activity, final MiniExtraData miniExtraData) {
        SDKManager.getInstance().initSdk("shareSDK");
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber subscriber) {
                SubscribesManager.getInstance().addMiniSubscribe(subscriber);
                ShareController.doOpenMini(activity, miniExtraData);
            }
        });
    }

    private static void doOpenMini(final Activity activity, final MiniExtraData miniExtraData) {
        Intent intent = new Intent();
        // Targets <host package>.wxapi.WXEntryActivity by explicit component, so startActivity
        // fails unless the host app declares that activity. operation_type 4 marks a mini-program
        // launch, whereas doAuth uses 1 for WeChat authorization.
        intent.setComponent(new ComponentName(activity.getPackageName(), activity.getPackageName() +
                ".wxapi.WXEntryActivity"));
        intent.putExtra("MINI_EXTRA_DATA", miniExtraData);
        // The WeChat entry from the registry; it is null if init had no TYPE_WEIXIN entry.
        intent.putExtra("auth_data", AuthInfoRegister.getInstance().authInfoHashMap.get(AuthType.TYPE_WEIXIN));
        intent.putExtra("operation_type", 4);
        activity.startActivity(intent);
    }

    /**
     * 使用渠道ID类型和分享内容进行分享操作
     */
    public static void doShareAuthType(final Activity activity, final ShareData shareData, final AuthType authType,
                                       final ShareListener listener) {
        SDKManager.getInstance().initSdk("shareSDK");
        // An AuthType without a registered entry gives null here, which makes getShareObservable
        // show a toast and return null.
        final IAuthInfo data = AuthInfoRegister.getInstance().authInfoHashMap.get(authType);
        Observable<AuthResult> ob = getShareObservable(activity, shareData, data);
        if (null != ob) {
            ob.subscribe(new SubscribeToCallback(listener));
        }
    }

    /**
     * 执行第三方平台的认证操作
     */
    public static void doAuth(final Activity activity, final IAuthInfo data, final ShareListener listener) {
        // A null activity or authInfo ends with a toast and no listener call, as with the share
        // methods.
        SDKManager.getInstance().initSdk("shareSDK");
        Observable<AuthResult> ob = getAuthObservable(activity, data);
        if (null != ob) {
            ob.subscribe(new SubscribeToCallback(listener));
        }
    }

    /**
     * 分享入口方法
     */
    public static void doShare(final Activity activity, final ShareData shareData, final ArrayList<IAuthInfo>
            authInfoList, final ShareListener listener) {
        SDKManager.getInstance().initSdk("shareSDK");
        // Exactly one channel shares directly, without a chooser. A null list, an empty list or
        // two or more channels go to the bbs routes or to the chooser.
        if (authInfoList != null && authInfoList.size() == 1) {
            Observable<AuthResult> ob = getShareObservable(activity, shareData, authInfoList.get(0));
            if (null != ob) {
                ob.subscribe(new SubscribeToCallback(listener));
            }
        } else {//这里处理的是，如果bbs1没有开启，则查看是否开启bbs2,如果都没有开启，才是跳发起的
            if (NeutronManage.getInstance().canHandle(BBS1_SHARE_SOURCE)) {
                jump2BBSCustomShare(activity, BBS1_SHARE_SOURCE, shareData, authInfoList, listener);
            } else if (NeutronManage.getInstance().canHandle(BBS2_SHARE_SOURCE)) {
                jump2BBSCustomShare(activity, BBS2_SHARE_SOURCE, shareData, authInfoList, listener);
            } else {
                Observable<AuthResult> ob = jumpToShareChooser(activity, shareData, authInfoList);
                if (null != ob) {
                    ob.subscribe(new SubscribeToCallback(listener));
                }
            }
        }
    }

    /**
     * 使用渠道ID类型和分享内容进行分享操作
     */
    public static void doShareAuthType(final Activity activity, final ShareData shareData,
                                       final ArrayList<AuthType> authTypeList, final ShareListener listener) {
        SDKManager.getInstance().initSdk("shareSDK");
        ArrayList<IAuthInfo> infoList = new ArrayList<>();
        // Types not registered in init are dropped silently. For example, [TYPE_QQ, TYPE_QQ_ZONE]
        // with only QQ registered leaves one entry and shares straight to QQ. If none remain, the
        // list is empty, which the chooser treats as all registered channels. A null list throws
        // in this loop.
        for (AuthType channelId : authTypeList) {
            if (AuthInfoRegister.getInstance().authInfoHashMap.containsKey(channelId))
                infoList.add(AuthInfoRegister.getInstance().authInfoHashMap.get(channelId));
        }
        doShare(activity, shareData, infoList, listener);
    }

    private static void jump2BBSCustomShare(final Activity activity, String scheme, final ShareData
            shareData, ArrayList<IAuthInfo> authInfoList, final ShareListener listener) {
        // Builds the route content first, because its format depends on which bbs scheme was
        // chosen.
        final String url = getBBSCustomDialogContent(scheme, shareData, authInfoList);
        IBundle bundle = BundleFactory.getInstance().generateBundle(scheme);
        bundle.setActivity(activity);
        bundle.setContent(url);
        // A final local so the anonymous callback can capture the list for its fallback.
        final ArrayList<IAuthInfo> finalAuthInfoList = authInfoList;
        bundle.setCallBack(new INeutronCallBack() {
            @Override
            public void onDone(Object o) {
                // Maps the route's result to the listener. Null or status "cancel" is a cancel,
                // and status "success" or an AuthResult is a success. A String is passed on as the
                // error text, and any other non-empty status is passed on as the error. An empty
                // status or an unknown object type becomes a fixed error message.
                if (o == null) {
                    listener.onCancel();
                } else if (o instanceof NeutronShareResult) {
                    NeutronShareResult result = (NeutronShareResult) o;
                    if (TextUtils.equals(result.getStatus(), "cancel")) {
                        listener.onCancel();
                    } else if (TextUtils.equals(result.getStatus(), "success")) {
                        listener.onSuccess(result);
                    } else {
                        listener.onError(TextUtils.isEmpty(result.getStatus()) ? "NeutronShareResult.status must not be" +
                                " null" : result.getStatus());
                    }
                } else if (o instanceof AuthResult) {
                    listener.onSuccess((AuthResult) o);
                } else if (o instanceof String) {
                    listener.onError((String) o);
                } else {
                    listener.onError("unknown callback object type");
                }
            }

            @Override
            public void onError(Error error) {
                // When the route reports an error, the same share falls back to the built-in
                // chooser with the same list.
                Observable<AuthResult> ob = jumpToShareChooser(activity, shareData, finalAuthInfoList);
                if (null != ob) {
                    ob.subscribe(new SubscribeToCallback(listener));
                }
            }
        });
        NeutronManage.getInstance().openBundle(bundle);
    }

    // 生成bbs自定义分享弹框要传递的内容;返回json格式字符串
    private static String getBBSCustomDialogContent(String scheme, ShareData shareData, ArrayList<IAuthInfo>
            authInfoList) {
        // Stays empty for a scheme that is neither bbs route.
        String result = "";
        if (TextUtils.equals(scheme, BBS1_SHARE_SOURCE)) {
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("KEY_AUTH_INFO_LIST", NeutronUtils.authInfo2JSONArray(authInfoList));
                jsonObject.put("KEY_SHARE_DATA", NeutronUtils.shareData2JSONObject(shareData));
            } catch (JSONException e) {
                // On a JSONException the keys put so far are still returned, so the content may
                // lack KEY_SHARE_DATA.
                e.printStackTrace();
            }
            result = jsonObject.toString();
        } else if (TextUtils.equals(scheme, BBS2_SHARE_SOURCE)) {
            final ShareJsonData shareJsonData = new ShareJsonData();
            // The channel codes come from authInfoList. With an empty
            // or null list the field stays null, and Gson leaves "channels" out of the JSON by
            // default.
            if(authInfoList != null && !authInfoList.isEmpty()) {
                shareJsonData.setChannelList(new ArrayList<Integer>());
                for (final IAuthInfo info : authInfoList) {
                    shareJsonData.getChannelList().add(ShareJsonData.type2Int(info.getType()));
                }
            }
            // ShareData getters return "" for null fields, so url, description, image and title
            // always appear in the JSON, possibly empty.
            shareJsonData.setUrl(shareData.getUrl());
            shareJsonData.setDescription(shareData.getDescription());
            shareJsonData.setImage(shareData.getImagePath());
            shareJsonData.setTitle(shareData.getTitle());
            MiniExtraData miniExtraData = shareData.getMiniExtraData();
            // Only a non-null value is copied. Otherwise the field stays null and Gson omits the
            // miniProgram key.
            if (null != miniExtraData) {
                shareJsonData.setMiniExtraData(miniExtraData);
            }
            Gson gson = new Gson();
            result = gson.toJson(shareJsonData);
        }
        return result;
    }

    public static Observable<AuthResult> getShareObservable(final Activity activity, final ShareData shareData, final
    IAuthInfo data) {
        SDKManager.getInstance().initSdk("shareSDK");
        // Any null argument shows the parameter-error toast using the common SDK context and
        // returns null, so callers must check for null before subscribing.
        if (null == activity || null == shareData || null == data) {
            Toast.makeText(com.lanrovan.lib.common.sdk.SDKManager.getInstance().getContext(),
                    com.lanrovan.lib.common.sdk.SDKManager.getInstance().getContext().getString(R
                    .string
                    .cs_error_parameter_message), Toast.LENGTH_SHORT).show();
            return null;
        }
        return Observable.create(new Observable.OnSubscribe<AuthResult>() {
            @Override
            public void call(final Subscriber<? super AuthResult> subscriber) {
                // Runs on each subscription: the subscriber is registered with SubscribesManager
                // first, then ChooseShareActivity.doShare starts the share. Subscribing twice
                // starts the share twice.
                SubscribesManager.getInstance().addSubscribe(subscriber);
                ChooseShareActivity.doShare(activity, data, shareData);
            }
        });
    }

    public static Observable<AuthResult> jumpToShareChooser(final Activity activity, final ShareData shareData,
                                                            final ArrayList<IAuthInfo> authInfoList) {
        SDKManager.getInstance().initSdk("shareSDK");
        if (null == activity || null == shareData) {
            Toast.makeText(com.lanrovan.lib.common.sdk.SDKManager.getInstance().getContext(),
                    com.lanrovan.lib.common.sdk.SDKManager.getInstance().getContext().getString(R
                    .string.cs_error_parameter_message), Toast.LENGTH_SHORT).show();
            return null;
        }
        // A non-null list is used as is. An empty list passed in is therefore filled in place with
        // every registered channel, in HashMap iteration order, which is unspecified.
        final ArrayList<IAuthInfo> shareList = authInfoList != null ? authInfoList : new ArrayList<IAuthInfo>();
        if(shareList.size() <= 0){//如果没有设置要分享的
            final HashMap<AuthType, IAuthInfo> hashMap = AuthInfoRegister.getInstance().authInfoHashMap;
            for (final Map.Entry<AuthType, IAuthInfo> entry : hashMap.entrySet()) {
                shareList.add(entry.getValue());
            }
        }
        return Observable.create(new Observable.OnSubscribe<AuthResult>() {
            @Override
            public void call(final Subscriber<? super AuthResult> subscriber) {
                SubscribesManager.getInstance().addSubscribe(subscriber);
                ChooseShareActivity.openShareDialog(activity, shareList, shareData);
            }
        });
    }

    /**
     * Lazy like the share observables. Subscribing registers the subscriber and then runs the
     * private doAuth, which picks the platform by the type of authInfo.
     */
    public static Observable<AuthResult> getAuthObservable(final Activity activity, final IAuthInfo authInfo) {
        SDKManager.getInstance().initSdk("shareSDK");
        if (null == activity || null == authInfo) {
            Toast.makeText(com.lanrovan.lib.common.sdk.SDKManager.getInstance().getContext(),
                    com.lanrovan.lib.common.sdk.SDKManager.getInstance().getContext().getString(R
                    .string
                    .cs_error_parameter_message), Toast.LENGTH_SHORT).show();
            return null;
        }
        return Observable.create(new Observable.OnSubscribe<AuthResult>() {
            @Override
            public void call(final Subscriber<? super AuthResult> subscriber) {
                SubscribesManager.getInstance().addSubscribe(subscriber);
                doAuth(activity, authInfo);
            }
        });
    }

    /**
     * Opens the SMS composer only when Helper.hasIntent accepts the smsto intent; otherwise it
     * does nothing and gives no feedback.
     */
    public static void openShareToSMS(Activity activity, ShareData shareData) {
        SDKManager.getInstance().initSdk("shareSDK");
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        if (Helper.hasIntent(activity, intent)) {
            // Title, description and url are joined with no separator. For example, title "Hi",
            // description "" and url "x" give "Hix".
            intent.putExtra("sms_body", shareData.getTitle() + shareData.getDescription() + shareData.getUrl());
            activity.startActivity(intent);
        }
    }

    private static void doAuth(final Activity activity, final IAuthInfo authInfo) {
        if (null == activity || null == authInfo) {
            Toast.makeText(com.lanrovan.lib.common.sdk.SDKManager.getInstance().getContext(),
                    com.lanrovan.lib.common.sdk.SDKManager.getInstance().getContext().getString(R
                    .string
                    .cs_error_parameter_message), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent;
        // WeChat and Sina Weibo authorize through an activity that receives auth_data, with WeChat
        // given operation_type 1. QQ runs here and is subscribed with whatever
        // SubscribesManager.removeSubscribe() returns. Any other type, such as TYPE_QQ_ZONE, does
        // nothing.
        switch (authInfo.getType()) {
            case TYPE_WEIXIN:
                intent = new Intent();
                intent.setComponent(new ComponentName(activity.getPackageName(), activity.getPackageName() +
                        ".wxapi.WXEntryActivity"));
                intent.putExtra("auth_data", authInfo);
                intent.putExtra("operation_type", 1);
                activity.startActivity(intent);
                break;
            case TYPE_QQ:
                Observable<AuthResult> ob = new QQ(activity, authInfo).doAuth();
                ob.subscribe(SubscribesManager.getInstance().removeSubscribe());
                break;
            case TYPE_SINA_WEIBO:
                intent = new Intent(activity, WBAuthActivity.class);
                intent.putExtra("auth_data", authInfo);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    public static void setGetMsgFromWexinListener(final GetMsgFromWexinListener getMsgFromWexinListener) {
        SDKManager.getInstance().initSdk("shareSDK");
        ShareController.getMsgFromWexinListener = getMsgFromWexinListener;
    }

    /**
     * Returns whatever was last set, or null if no listener was set.
     */
    public static GetMsgFromWexinListener getGetMsgFromWexinListener() {
        SDKManager.getInstance().initSdk("shareSDK");
        return getMsgFromWexinListener;
    }

}
