/*
 * Holds a private map from string keys to Neutron callbacks, created empty by the private
 * constructor.
 */
package com.lanrovan.android.socialsecurity.support;

import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.util.HashMap;
import java.util.Map;

public class SocialSecurityNeutronCallBackManager {

    private Map<String, INeutronCallBack> callBacks;

    private SocialSecurityNeutronCallBackManager() {
        callBacks = new HashMap<>();
    }

}
