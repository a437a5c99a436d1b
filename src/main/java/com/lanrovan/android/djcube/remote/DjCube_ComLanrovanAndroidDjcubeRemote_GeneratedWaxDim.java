/*
 * Registers RemoteClient's class name with the WaxDim base under a WaxInfo built from "dj-cube"
 * and "2.1.6", passing init the single-registration count.
 */
package com.lanrovan.android.djcube.remote;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class DjCube_ComLanrovanAndroidDjcubeRemote_GeneratedWaxDim extends WaxDim {
    public DjCube_ComLanrovanAndroidDjcubeRemote_GeneratedWaxDim() {
        super.init(1);

        WaxInfo waxInfo = new WaxInfo("dj-cube", "2.1.6");

        registerWaxDim(com.lanrovan.android.djcube.remote.RemoteClient.class.getName(), waxInfo);
    }
}
