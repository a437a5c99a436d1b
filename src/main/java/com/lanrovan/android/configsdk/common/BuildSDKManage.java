package com.lanrovan.android.configsdk.common;

import com.lanrovan.android.configsdk.WaxManager;
import com.lanrovan.android.configsdk.vo.SDKInfoManage;
import com.lanrovan.android.configsdk.vo.Wax;
import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDimManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * App 中的模块信息：生效的 wax 列表与登记的原生模块
 */
public class BuildSDKManage {
    private static final BuildSDKManage INSTANCE = new BuildSDKManage();

    public static BuildSDKManage getInstance() {
        return INSTANCE;
    }

    private BuildSDKManage() {
    }

    public Observable<SDKInfoManage> getSdkInfo() {
        return Observable.fromCallable(new Callable<SDKInfoManage>() {
            @Override
            public SDKInfoManage call() {
                List<WaxInfo> waxInfos = new ArrayList<>();
                List<Wax> waxList = WaxManager.getInstance().getWaxList();
                if (waxList != null) {
                    for (Wax wax : waxList) {
                        waxInfos.add(new WaxInfo(wax.getName(), wax.getVersion()));
                    }
                }
                return new SDKInfoManage(waxInfos, WaxDimManager.getInstance().getSdkInfos());
            }
        });
    }
}
