/*
 * Registers ten classes of this package with the WaxDim base when constructed, each keyed by its
 * fully qualified name and tagged with one shared WaxInfo.
 */
package com.megvii.livenesslib.util;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
@SuppressWarnings("All")
public class SdkFacePlusplus_ComMegviiLivenesslibUtil_GeneratedWaxDim extends WaxDim {


    public SdkFacePlusplus_ComMegviiLivenesslibUtil_GeneratedWaxDim() {
        // 10 is the count of registerWaxDim calls that follow; in this file the value and the list
        // of calls are kept equal.
        super.init(10);
            // One WaxInfo object serves all ten entries.
            WaxInfo info = new WaxInfo("sdk-face-plusplus","3.0.0");
            registerWaxDim(Constant.class.getName(), info);
            registerWaxDim(ICamera.class.getName(), info);
            registerWaxDim(DialogUtil.class.getName(), info);
            registerWaxDim(SharedUtil.class.getName(), info);
            registerWaxDim(IMediaPlayer.class.getName(), info);
            registerWaxDim(IFile.class.getName(), info);
            registerWaxDim(Screen.class.getName(), info);
            registerWaxDim(IDetection.class.getName(), info);
            registerWaxDim(SensorUtil.class.getName(), info);
            registerWaxDim(ConUtil.class.getName(), info);
    }
}
