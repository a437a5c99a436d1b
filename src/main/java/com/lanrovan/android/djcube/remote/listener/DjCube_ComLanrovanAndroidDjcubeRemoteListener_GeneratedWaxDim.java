/*
 * Registers RemoteClientListener's class name with the WaxDim base under a WaxInfo built from
 * "dj-cube" and "2.1.6", passing init a count of one.
 */
package com.lanrovan.android.djcube.remote.listener;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class DjCube_ComLanrovanAndroidDjcubeRemoteListener_GeneratedWaxDim extends WaxDim {
    public DjCube_ComLanrovanAndroidDjcubeRemoteListener_GeneratedWaxDim() {
        super.init(1);

        WaxInfo waxInfo = new WaxInfo("dj-cube", "2.1.6");

        registerWaxDim(com.lanrovan.android.djcube.remote.listener.RemoteClientListener.class.getName(), waxInfo);
    }
}
