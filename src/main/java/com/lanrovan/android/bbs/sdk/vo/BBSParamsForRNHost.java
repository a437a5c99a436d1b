/*
 * Holds a host type from the JSON parameters and resolves it to a host address from BBSConfig.
 */
package com.lanrovan.android.bbs.sdk.vo;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.lanrovan.android.bbs.sdk.config.BBSConfig;

@Keep
public class BBSParamsForRNHost {

    public String hostType;

    /**
     * @return 返回当前host
     */
    public String getHost() {
        // Only "bbs_node" selects the node host; "bbs", null and any other value all give the BBS
        // host.
        if (TextUtils.equals(hostType, "bbs")) {
            return BBSConfig.BBSHostConfig.getBBSHost();
        } else if (TextUtils.equals(hostType, "bbs_node")) {
            return BBSConfig.BBSHostConfig.getBBSNodeHost();
        }
        return BBSConfig.BBSHostConfig.getBBSHost();
    }

}
