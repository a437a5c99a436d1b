/*
 * Exposes one routed handler that logs a debug tag and opens DeBugSettingsActivity from the given
 * activity. When activity is null it does nothing more, and it never answers the callback.
 */
package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;
import android.util.Log;

import com.lanrovan.android.config.DeBugSettingsActivity;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;

@Keep
public class CNeutronService {
    @Target("provident-fund-config_setting_1527148742213_1")
    public void DeBugSettings(Activity activity, Params params, INeutronCallBack callBack) {
        Log.d("DeBugSettings", "DeBugSettings");
        if(activity!=null){
            Intent intent = new Intent(activity, DeBugSettingsActivity.class);
            activity.startActivity(intent);
        }
    }

}
