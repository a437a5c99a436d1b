package com.lanrovan.android.bbs.lib;

import android.app.Activity;
import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.bbs.lib.profession.share.BBSShareDialog;
import com.lanrovan.android.bbs.lib.profession.share.BBSShareJsonData;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;

/**
 * The share route of sdk-bbs2: the share data the caller sends as the route's content is shown in
 * the community's share panel.
 */
@Keep
public class BBSLibNeutronService {

    @SuppressWarnings("unused")
    @Target("sdk-bbs2_share_1486204824757_1")
    public void bbsCustomShare(Activity activity, Params params, INeutronCallBack<Object> callBack) {
        BBSShareJsonData data = new Gson().fromJson(params.getContent(), BBSShareJsonData.class);
        new BBSShareDialog(activity, data, callBack).show();
    }
}
