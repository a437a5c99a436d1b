package com.lanrovan.android.sfpp;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.sfpp.callback.SFCallBack;
import com.lanrovan.android.sfpp.entity.AuthEntity;
import com.lanrovan.android.sfpp.interactor.GetAuth;
import com.megvii.livenesslib.LivenessActivity;

import rx.Subscriber;

/**
 * The face SDK's route (sdk-face-plusplus openAuth): checks the licences (GetAuth) and, when both
 * are held, opens the liveness check; a refused licence is the route's error.
 */
public class SFPPNeutronService {

    public void startAuthActivity(final Activity activity, Params params, final INeutronCallBack callBack) {
        new GetAuth().execute(new Subscriber<AuthEntity>() {
            @Override
            public void onNext(AuthEntity authEntity) {
                if (!authEntity.isAuthorized()) {
                    onError(new Error("授权失败，暂时无法使用该功能"));
                    return;
                }
                activity.startActivity(new Intent(activity, LivenessActivity.class));
                if (callBack != null) {
                    callBack.onDone(new SFCallBack(0, "", "").toString());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callBack != null) {
                    callBack.onError(e instanceof Error ? (Error) e : new Error(e.getMessage()));
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
