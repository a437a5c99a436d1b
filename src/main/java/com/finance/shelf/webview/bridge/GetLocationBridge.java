/*
 * Answers a JavaScript request for the device position with one JSON reply that holds longitude
 * and latitude strings. handle subscribes to a chain that first asks for both location
 * permissions. It then starts LocationTools updates and waits on a ReplaySubject for the first
 * fix. Each outcome stops the updates and is sent back: "0" with data, "1000" when permission is
 * refused, "1020" when location services are off. An Rx error goes to callback.error with its
 * message.
 */
package com.finance.shelf.webview.bridge;

import android.location.Location;
import android.os.Bundle;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.ReplaySubject;

public class GetLocationBridge implements JsCallHandler {

    private Subscription subscription;

    @Override
    public void handle(WacWebViewContext pageViewProxy, JSONObject params, final JsResponseCallback jsResponseCallback) {
        subscription = getLocationObservable(pageViewProxy)
                .subscribe(new Subscriber() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LocationTools.stopLocationUpdates();
                        jsResponseCallback.error(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast is needed because the Subscriber is raw.
                        onDataResult((JsResult<Data>) o);
                    }

                    public void onDataResult(JsResult<Data> result) {
                        // Updates are stopped on every reply, so the static LocationTools listener
                        // stops receiving fixes once a reply is sent.
                        LocationTools.stopLocationUpdates();
                        // null arrives only through Observable.just(null), the path taken when
                        // permission is refused.
                        if (result == null) {
                            jsResponseCallback.success(new Gson().toJson(new JsResult<>("1000", null)));
                        } else {
                            jsResponseCallback.success(new Gson().toJson(result));
                        }
                    }
                });
    }

    /**
     * 获取经纬度数据
     *
     * @param pageViewProxy 上下文
     * @return 返回经纬度数据对象
     */
    private Observable<JsResult<Data>> getLocationObservable(final WacWebViewContext pageViewProxy) {
        // Emits one Boolean, which is true only when both coarse and fine location are granted.
        return new RxPermissions(pageViewProxy.getHost().getActivity())
                .request(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                .flatMap(new Func1<Boolean, Observable<JsResult<Data>>>() {
                    @Override
                    public Observable<JsResult<Data>> call(Boolean result) {
                        if (result) {
                            return requestLocation(pageViewProxy);
                        }
                        return Observable.just(null);
                    }

                });
    }

    /**
     * 获取位置数据
     *
     * @param pageViewProxy 上下文
     * @return 返回位置数据
     */
    private Observable<JsResult<Data>> requestLocation(final WacWebViewContext pageViewProxy) {
        // A ReplaySubject keeps values for late subscribers. A cached fix is pushed from inside
        // startLocationUpdates before flatMap subscribes, and the replay still delivers it.
        final ReplaySubject<JsResult<Data>> replaySubject = ReplaySubject.create();
        Observable<JsResult<Data>> observable = replaySubject;
        if (!LocationTools.isLocationEnabled(pageViewProxy.getHost().getActivity())) {
            // With location services off, no updates are started and the subject is never used.
            observable = Observable.just(new JsResult<Data>("1020", null));
        } else {
            // minTime 0 and minDistance 0 ask for every update the provider produces.
            LocationTools.startLocationUpdates(pageViewProxy.getHost().getActivity(), 0, 0, new LocationTools.OnLocationChangeListener() {
                @Override
                public void onLocationAvailable(Location location) {
                    replaySubject.onNext(new JsResult<>("0", new Data(location.getLongitude() + "", location.getLatitude() + "")));
                    // Completing after the first value makes the subject ignore later onNext
                    // calls, so a cached fix followed by a live update still gives one reply.
                    replaySubject.onCompleted();
                }

                @Override
                public void onLocationUpdate(Location location) {
                    // 没有缓存的定位时，使用首次更新的位置
                    replaySubject.onNext(new JsResult<>("0", new Data(location.getLongitude() + "", location.getLatitude() + "")));
                    replaySubject.onCompleted();
                }

                @Override
                public void onProviderStatusChanged(String provider, int status, Bundle extras) {

                }
            });
        }
        return observable;
    }


    private interface CallBack {
    }

    /**
     * Coordinates are sent as strings built with + "", so 120.5 becomes "120.5".
     */
    class Data {
        @SerializedName(value = "longitude")
        private String longitude;

        @SerializedName(value = "latitude")
        private String latitude;

        public Data(String longitude, String latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }
}
