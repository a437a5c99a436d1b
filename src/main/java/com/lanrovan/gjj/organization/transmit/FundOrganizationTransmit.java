/*
 * Stores a chosen fund organization and announces it. It updates the city by code, saves the id
 * under selectedOrgId, sends an UpdateOrg RNEvent carrying the id as orgId, and posts
 * finish_org_activity on the default EventBus.
 */
package com.lanrovan.gjj.organization.transmit;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.dijin.base.greendao.entity.FundOrganization;
import com.lanrovan.dijin.base.rn.RNEvent;
import com.lanrovan.dijin.base.util.CityDataUtil;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.gjj.organization.OrganizationSDKManager;

import org.greenrobot.eventbus.EventBus;

public class FundOrganizationTransmit {

    /**
     * 保存&&传递公积金机构数据
     */
    public static void transmitOrganization(Context context,FundOrganization organization){
        // A null organization is ignored entirely, so nothing is saved or sent.
        if(organization != null){
            // An empty or null city code skips only the city update, while the id is still saved
            // and sent.
            if (!TextUtils.isEmpty(organization.getCityCode())) {
                CityDataUtil.updateCityByCode(OrganizationSDKManager.getInstance().getApplication(),organization.getCityCode());
            }
            SPUtil.put(OrganizationSDKManager.getInstance().getApplication(), "selectedOrgId", organization.getOrganizationId());
            WritableMap map = Arguments.createMap();
            map.putString("orgId", organization.getOrganizationId());
            RNEvent event = new RNEvent("UpdateOrg", map);
            event.send();
            // Posted last, so listeners receive the finish signal only after the id has been saved
            // and the event sent.
            EventBus.getDefault().post(new BaseEvent("finish_org_activity", null));
        }
    }
}
