/*
 * Builds one Observable per backend endpoint. Each method reads the host from RemoteConfig, passes
 * an empty parameter map to RxRemoteUtils.request, which sends a GET, and names the entity class
 * the response is parsed into. Work is subscribed on the io scheduler and results are delivered on
 * the Android main thread, so subscribers can update views directly. Nothing is sent when a method
 * returns; each subscription to the returned Observable issues its own fresh request.
 */
package com.lanrovan.android.billimport.remote;

import com.lanrovan.android.billimport.entity.CardCountEntity;
import com.lanrovan.android.billimport.entity.ChooseBankListEntity;
import com.lanrovan.android.billimport.entity.ImportBankListEntity;
import com.lanrovan.android.billimport.entity.ListOtherBillBanner;
import com.lanrovan.android.billimport.entity.TagStrEntity;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 业务层网络请求类
 *
 */
public class RemoteClient {


    /**
     * 获取银行列表
     */
    public static Observable<ImportBankListEntity> getBankListObservable() {
        // The host is read when the Observable is built, so a later change to the debug flag
        // affects only Observables built after it.
        String host = RemoteConfig.getHost();
        HashMap<String, String> params = new HashMap<>();
        return RxRemoteUtils.request( host + "/cd/banner/netbanklist", params, ImportBankListEntity.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取卡片总数
     */
    public static Observable<CardCountEntity> getCardCountObservable() {
        String host = RemoteConfig.getHost();
        HashMap<String, String> params = new HashMap<>();

        return RxRemoteUtils.request( host + "/cd/card/count", params, CardCountEntity.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取账单文案
     */
    public static Observable<TagStrEntity> getBillStrObservable() {
        String host = RemoteConfig.getHost();
        HashMap<String, String> params = new HashMap<>();

        return RxRemoteUtils.request( host + "/cd/banner/billStr", params, TagStrEntity.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取其他平台列表
     */
    public static Observable<ListOtherBillBanner> getBillTypeListObservable() {
        String host = RemoteConfig.getHost();
        HashMap<String, String> params = new HashMap<>();
        // The path is appended directly to the host and starts with a slash, because the host
        // strings end without one.
        return RxRemoteUtils.request( host + "/cd/banner/import/billTypeList", params, ListOtherBillBanner.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取银行信息列表
     */
    public static Observable<ChooseBankListEntity> getBankInfoListObservable() {
        HashMap<String, String> params = new HashMap<String, String>();
        String host=RemoteConfig.getHost();
        return RxRemoteUtils.request(host + "/cd/bank/bankinfo/list", params, ChooseBankListEntity.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


}
