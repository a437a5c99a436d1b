package com.soltabex.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soltabex.share.AuthResult;
import com.soltabex.share.AuthType;
import com.soltabex.share.GetMsgFromWexinListener;
import com.soltabex.share.IAuthInfo;
import com.soltabex.share.MiniExtraData;
import com.soltabex.share.ShareController;
import com.soltabex.share.SubscribesManager;
import com.soltabex.share.util.AuthInfoRegister;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.Subscriber;

/**
 * 微信的回调页面，宿主在 <包名>.wxapi.WXEntryActivity 继承它。operation_type 1 发起登录认证，
 * 4 打开小程序；其余是微信回来的结果 (认证、分享、小程序) 或消息，交给等待的订阅者后关闭。
 */
public class WXBaseActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IAuthInfo authInfo = (IAuthInfo) getIntent().getSerializableExtra("auth_data");
        if (authInfo == null) {
            authInfo = AuthInfoRegister.getInstance().authInfoHashMap.get(AuthType.TYPE_WEIXIN);
        }
        String appId = authInfo == null ? null : authInfo.getAppKey();
        api = WXAPIFactory.createWXAPI(this, appId, true);
        api.registerApp(appId);
        int operation = getIntent().getIntExtra("operation_type", 0);
        if (operation == 1) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = getPackageName();
            if (!api.sendReq(req)) {
                SubscribesManager.getInstance().removeSubscribe().onError(new Exception("微信未安装"));
            }
            finish();
        } else if (operation == 4) {
            MiniExtraData mini = (MiniExtraData) getIntent().getSerializableExtra("MINI_EXTRA_DATA");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = mini.username;
            req.path = mini.path;
            req.miniprogramType = mini.programType == null ? 0 : mini.programType;
            if (!api.sendReq(req)) {
                Subscriber<? super String> miniSubscriber = SubscribesManager.getInstance().removeMiniSubscribe();
                if (miniSubscriber != null) {
                    miniSubscriber.onError(new Exception("微信未安装"));
                }
            }
            finish();
        } else {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        if (req instanceof ShowMessageFromWX.Req) {
            GetMsgFromWexinListener listener = ShareController.getGetMsgFromWexinListener();
            ShowMessageFromWX.Req show = (ShowMessageFromWX.Req) req;
            if (listener != null && show.message != null) {
                listener.onGetMsg(show.message.messageExt);
            }
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            Subscriber<? super String> subscriber = SubscribesManager.getInstance().removeMiniSubscribe();
            if (subscriber != null) {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    subscriber.onNext(((WXLaunchMiniProgram.Resp) resp).extMsg);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Exception(resp.errStr));
                }
            }
            finish();
            return;
        }
        Subscriber<? super AuthResult> subscriber = SubscribesManager.getInstance().removeSubscribe();
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            AuthResult result = new AuthResult();
            if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                result.setAuthType(AuthType.TYPE_WEIXIN);
                result.setToken(((SendAuth.Resp) resp).code);
            } else {
                // 分享时 transaction 记着渠道名 (见 ChooseShareActivity)
                result.setAuthType(AuthType.valueOf(resp.transaction));
            }
            subscriber.onNext(result);
            subscriber.onCompleted();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            subscriber.onCompleted();
        } else {
            subscriber.onError(new Exception(resp.errStr));
        }
        finish();
    }
}
