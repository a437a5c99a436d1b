/*
 * Fetches and reports the license state for liveness detection and ID card image quality checks.
 * The observable registers both license managers with one Manager and requests licenses from the
 * network. It then reads each manager's cached license value and emits both in a single
 * AuthEntity. The work runs on an IO thread and the result is delivered on the main thread.
 */
package com.lanrovan.android.sfpp.interactor;

import android.content.Context;

import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.lanrovan.android.sfpp.entity.AuthEntity;
import com.lanrovan.lib.common.sdk.SDKManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetAuth extends SFPPUseCase<AuthEntity> {

    @Override
    protected Observable<AuthEntity> buildUseCaseObservable() {
        return Observable.create(new Observable.OnSubscribe<AuthEntity>() {
            @Override
            public void call(Subscriber<? super AuthEntity> subscriber) {
                checkLicense(subscriber);
            }


            public void checkLicense(Subscriber<? super AuthEntity> subscriber) {
                Context context = SDKManager.getInstance().getContext();
                // The app's package name is the identifier sent with each license request.
                String uuid = context.getPackageName();
                Manager manager = new Manager(context);
                //活体检测
                LivenessLicenseManager livenessLicenseManager = new LivenessLicenseManager(context);
                manager.registerLicenseManager(livenessLicenseManager);
                // The network request runs once after each registration. The second request runs
                // with both managers registered.
                manager.takeLicenseFromNetwork(uuid);

                //图片质量检测
                IDCardQualityLicenseManager idCardQualityLicenseManager = new IDCardQualityLicenseManager(context);
                manager.registerLicenseManager(idCardQualityLicenseManager);
                manager.takeLicenseFromNetwork(uuid);


                // checkCachedLicense returns a long that is copied into the entity as it is, with
                // no check here on what the value means.
                long livenessTime = livenessLicenseManager.checkCachedLicense();
                long idcardQualityTime = idCardQualityLicenseManager.checkCachedLicense();
                AuthEntity authEntity = new AuthEntity();
                authEntity.liveResult = livenessTime;
                authEntity.idCardResult = idcardQualityTime;

                // Exactly one item is emitted, followed by completion.
                subscriber.onNext(authEntity);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

}
