/*
 * Exposes a Neutron target that receives a tab index as JSON and rebroadcasts it to the React
 * Native side as a ClickTabViewCalBack device event carrying a tabIndex string.
 */
package com.lanrovan.android.socialsecurity.support;

import android.app.Activity;
import android.support.annotation.Keep;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.socialsecurity.support.mode.TabIndex;
import com.lanrovan.android.socialsecurity.support.utils.DeviceEventUtil;
import com.lanrovan.lib.common.assist.Log;

@Keep
public class SocialSecuritySupportNeutronService {
    private static final String TAG = SocialSecuritySupportNeutronService.class.getName();

    /**
     * Other modules reach this method by this target string, so renaming it breaks those routes.
     */
    @Target("social-security-support_callback_1506423963147_1")
    public void clickTabViewCalBack(Activity activity, Params params, INeutronCallBack callBack) {
        Log.debug(TAG, "clickTabViewCalBack");
        try {
            // If the content is null or empty, Gson returns null and the field read below throws.
            // The empty catch swallows that and any malformed JSON, so no event is sent.
            TabIndex tabIndex = new Gson().fromJson(params.getContent(), TabIndex.class);
            WritableMap writableMap = Arguments.createMap();
            writableMap.putString("tabIndex", tabIndex.tabIndex);

            DeviceEventUtil.sendEvent("ClickTabViewCalBack", writableMap);
        } catch (Exception e) {

        }

    }
}
