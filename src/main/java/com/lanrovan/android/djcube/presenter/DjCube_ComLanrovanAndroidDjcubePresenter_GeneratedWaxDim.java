/*
 * Registers the class name of HomeListPresenter with the WaxDim base under a WaxInfo built from
 * "dj-cube" and "2.1.6", after passing init the count of one registration.
 */
package com.lanrovan.android.djcube.presenter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class DjCube_ComLanrovanAndroidDjcubePresenter_GeneratedWaxDim extends WaxDim {
    public DjCube_ComLanrovanAndroidDjcubePresenter_GeneratedWaxDim() {
        super.init(1);

        WaxInfo waxInfo = new WaxInfo("dj-cube", "2.1.6");

        registerWaxDim(com.lanrovan.android.djcube.presenter.HomeListPresenter.class.getName(), waxInfo);
    }
}
