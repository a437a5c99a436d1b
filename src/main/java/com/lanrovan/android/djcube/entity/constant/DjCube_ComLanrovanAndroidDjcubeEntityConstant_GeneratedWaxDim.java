/*
 * Registers the four interfaces of the constant package with the WaxDim base class, using a shared
 * WaxInfo keyed by each fully qualified class name.
 */
package com.lanrovan.android.djcube.entity.constant;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Generated class.Don't modify ! !
 */
@Keep
public class DjCube_ComLanrovanAndroidDjcubeEntityConstant_GeneratedWaxDim extends WaxDim {
	public DjCube_ComLanrovanAndroidDjcubeEntityConstant_GeneratedWaxDim() {
		// The argument 4 equals the number of registerWaxDim calls below.
		super.init(4);
		WaxInfo waxInfo = new WaxInfo("dj-cube","2.1.6");
		registerWaxDim(NeutronConstant.class.getName(), waxInfo);
		registerWaxDim(RequestPath.class.getName(), waxInfo);
		registerWaxDim(PointConstant.class.getName(), waxInfo);
		registerWaxDim(CacheKey.class.getName(), waxInfo);
	}
}
