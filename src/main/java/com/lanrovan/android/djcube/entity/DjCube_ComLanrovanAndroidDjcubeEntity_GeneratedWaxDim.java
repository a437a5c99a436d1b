/*
 * Registers every class of the entity package with the WaxDim base class. Each class is registered
 * under its fully qualified name, and all of them share one WaxInfo built from a fixed name and
 * version string.
 */
package com.lanrovan.android.djcube.entity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Generated class.Don't modify ! !
 */
@Keep
public class DjCube_ComLanrovanAndroidDjcubeEntity_GeneratedWaxDim extends WaxDim {
	public DjCube_ComLanrovanAndroidDjcubeEntity_GeneratedWaxDim() {
		// The argument 18 equals the number of registerWaxDim calls below.
		super.init(18);
		// One instance is shared by every registration that follows.
		WaxInfo waxInfo = new WaxInfo("dj-cube","2.1.6");
		// The key is Class.getName(), so renaming or moving a class changes what is registered.
		registerWaxDim(FlowResult.class.getName(), waxInfo);
		registerWaxDim(BannerItem.class.getName(), waxInfo);
		registerWaxDim(Flow.class.getName(), waxInfo);
		registerWaxDim(OperationData.class.getName(), waxInfo);
		registerWaxDim(MaterialsBean.class.getName(), waxInfo);
		registerWaxDim(LoanItem.class.getName(), waxInfo);
		registerWaxDim(PathQueryTable.class.getName(), waxInfo);
		registerWaxDim(JsonConverTable.class.getName(), waxInfo);
		registerWaxDim(StorageKey.class.getName(), waxInfo);
		registerWaxDim(NeonLamp.class.getName(), waxInfo);
		registerWaxDim(ServerResult.class.getName(), waxInfo);
		registerWaxDim(Style.class.getName(), waxInfo);
		registerWaxDim(LoanListResult.class.getName(), waxInfo);
		registerWaxDim(ServerTab.class.getName(), waxInfo);
		registerWaxDim(AccountResult.class.getName(), waxInfo);
		registerWaxDim(Account.class.getName(), waxInfo);
		registerWaxDim(Clickable.class.getName(), waxInfo);
		registerWaxDim(AccountType.class.getName(), waxInfo);
	}
}
