/*
 * Route entry point, reached through the @Target id, that parses the route params as JSON into
 * EvaluateParams and shows an EvaluateDialog over the host activity.
 */
package com.lanrovan.android.evaluate;

import android.app.Activity;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrovan.android.evaluate.mode.EvaluateParams;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;

/**
 * 评价组件
 */
@Keep
public class SocialSecurityEvaluateNeutronService {

    @Target("ss-feedback-sdk_feed-back_1534390152434_1")
    public void jumpToEvaluate(Activity hostActivity, Params params, INeutronCallBack callBack) {
        String json=params.getContent();
        EvaluateParams param=new Gson().fromJson(json,EvaluateParams.class);
        // Gson returns null for null or empty JSON, so an empty object is parsed instead to get an
        // instance with default fields.
        if(param==null)
            param=new Gson().fromJson("{}",EvaluateParams.class);
        // A missing or empty relativePath becomes /tesla/api/v1/comment, which the dialog appends
        // to the host.
        if(TextUtils.isEmpty(param.relativePath))
            param.relativePath="/tesla/api/v1/comment";
        EvaluateDialog dialog=new EvaluateDialog(hostActivity,param.relativePath);
        dialog.show();
    }
}
