package com.soltabex.share;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.soltabex.share.model.NeutronShareResult;
import com.soltabex.share.pay.RePayController;
import com.soltabex.share.pay.data.RePaymentAuthInfo;
import com.soltabex.share.util.AuthInfoRegister;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 分享模块的路由 (sdk-share)：分享、第三方认证、打开小程序、还款
 */
public class ShareSdkNeutronService {

    /**
     * 内容是 ShareJsonData 的 JSON；只给一个渠道时直接分享，否则打开选择渠道的页面 (没给渠道时
     * 列出所有已注册的)。结果是 NeutronShareResult：status "success" 带渠道，或 "cancel"。
     */
    @Target("sdk-share_unify-share_1484905617827_1")
    public void share(Activity activity, Params params, final INeutronCallBack callBack) {
        ShareJsonData data = new Gson().fromJson(params.getContent(), ShareJsonData.class);
        ShareData shareData = new ShareData(data.getDescription(), data.getTitle(), data.getUrl(), data.getImage(),
                data.getMiniExtraData());
        ArrayList<AuthType> authTypes = new ArrayList<>();
        if (data.getChannelList() != null) {
            for (Integer code : data.getChannelList()) {
                AuthType type = ShareJsonData.int2Type(code);
                if (type != null) {
                    authTypes.add(type);
                }
            }
        }
        ShareController.doShareAuthType(activity, shareData, authTypes, new ShareListener() {
            @Override
            public void onError(String errorMsg) {
                callBack.onError(new Error(errorMsg));
            }

            @Override
            public void onSuccess(AuthResult result) {
                NeutronShareResult shareResult = new NeutronShareResult();
                shareResult.setStatus("success");
                shareResult.setAuthType(result.getAuthType());
                callBack.onDone(shareResult);
            }

            @Override
            public void onCancel() {
                NeutronShareResult shareResult = new NeutronShareResult();
                shareResult.setStatus("cancel");
                callBack.onDone(shareResult);
            }
        });
    }

    /**
     * 内容 {"type": 渠道编号}；结果是 AuthResult
     */
    @Target("sdk-share_login_1478071513310_1")
    public void auth(Activity activity, Params params, final INeutronCallBack callBack) {
        int type = 0;
        try {
            type = new JSONObject(params.getContent()).optInt("type");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        IAuthInfo authInfo = AuthInfoRegister.getInstance().authInfoHashMap.get(ShareJsonData.int2Type(type));
        ShareController.doAuth(activity, authInfo, new ShareListener() {
            @Override
            public void onError(String errorMsg) {
                callBack.onError(new Error(errorMsg));
            }

            @Override
            public void onSuccess(AuthResult result) {
                callBack.onDone(result);
            }

            @Override
            public void onCancel() {
                callBack.onDone(null);
            }
        });
    }

    /**
     * 内容 {"appId": 小程序原始 id, "path": 页面路径}；小程序带回的 extMsg 交给回调 (有回调时)
     */
    @Target("sdk-share_jump-wechat-miniprogram_1527652344085_1")
    public void openMiniProgram(Activity activity, Params params, final INeutronCallBack callBack) {
        MiniExtraData mini = new MiniExtraData();
        try {
            JSONObject content = new JSONObject(params.getContent());
            mini.username = content.optString("appId");
            mini.path = content.optString("path");
            mini.programType = content.optInt("programType", 0);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        ShareController.openMiniProgram(activity, mini).subscribe(new Subscriber<String>() {
            @Override
            public void onNext(String extMsg) {
                if (callBack != null) {
                    callBack.onDone(extMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callBack != null) {
                    callBack.onError(new Error(e.getMessage()));
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * 还款要用宿主给的授权信息；宿主没给时拒绝
     */
    @Target("sdk-share_repay_1497429115508_1")
    public void repay(Activity activity, Params params, INeutronCallBack callBack) {
        RePaymentAuthInfo authInfo = RePayController.getAuthInfo();
        if (authInfo == null) {
            callBack.onError(new Error("no repayment auth info"));
        } else {
            callBack.onDone(authInfo);
        }
    }
}
