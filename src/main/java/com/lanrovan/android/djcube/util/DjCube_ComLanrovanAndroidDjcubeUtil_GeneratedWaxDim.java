/*
 * Registers the class names of nine util classes with the WaxDim base under one WaxInfo built from
 * "dj-cube" and "2.1.6". The value passed to init is 9, which equals the number of registerWaxDim
 * calls that follow, just as the single-registration files pass 1.
 */
package com.lanrovan.android.djcube.util;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class DjCube_ComLanrovanAndroidDjcubeUtil_GeneratedWaxDim extends WaxDim {
    public DjCube_ComLanrovanAndroidDjcubeUtil_GeneratedWaxDim() {
        super.init(9);

        WaxInfo waxInfo = new WaxInfo("dj-cube", "2.1.6");

        registerWaxDim(com.lanrovan.android.djcube.util.NeutronUtil.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.djcube.util.BaseCacheUtils.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.djcube.util.DimenUtils.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.djcube.util.ScreenUtil.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.djcube.util.MapBuilder.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.djcube.util.JsonObjectBuilder.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.djcube.util.CardLeadUtil.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.djcube.util.PointUtil.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.djcube.util.CacheUtil.class.getName(), waxInfo);
    }
}
