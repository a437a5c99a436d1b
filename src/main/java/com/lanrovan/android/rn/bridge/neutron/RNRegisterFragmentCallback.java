/*
 * Builds a WacReactFragment for a routed request, using the same target lookup and URI parsing as
 * the activity route: the host becomes the module with "@wac/" prepended, and the first path
 * segment becomes the page. Module, page and request parameters all go into the fragment's
 * arguments. Any step that fails returns null instead of a fragment.
 */
package com.lanrovan.android.rn.bridge.neutron;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.RegisterFragmentCallback;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.rn.bridge.ui.WacReactFragment;
import com.lanrovan.android.rn.bridge.util.IBundleUtils;

import java.util.List;

public class RNRegisterFragmentCallback implements RegisterFragmentCallback{

    private static final String TAG = "RNFragmentCallback";

    @Override
    public Fragment callback(IBundle iBundle) {
        String source = iBundle.getSource();
        String target = NeutronManage.getInstance().getTargetCode(source);
        Fragment fragment = null;
        if(TextUtils.isEmpty(target))
        {
            Log.w(TAG, "target is null");
            return fragment;
        }

        Uri uri = Uri.parse(target);
        if(TextUtils.isEmpty(uri.getHost())){
            Log.e(TAG, "invalid moduleName " + target);
            return fragment;
        }


        List<String> paths = uri.getPathSegments();
        // Unlike the activity route, a missing path returns null to the caller, which must handle
        // getting no fragment.
        if(paths.size() <= 0){
            Log.e(TAG, "invalid target:" + target);
            return fragment;
        }
        String pageName = paths.get(0);
        String params = iBundle.getParams().getContent();
        Bundle bundle = new Bundle();
        if(!TextUtils.isEmpty(params)){
            IBundleUtils.putJsonContent(bundle, params);
        }else {
            IBundleUtils.putQueryString(iBundle, bundle);
        }
        // Module and page are written after the parameters, so they replace any keys of the same
        // name that the parameters contained.
        bundle.putString("rn_module", "@wac/" + uri.getHost());
        bundle.putString("rn_page", pageName);
        fragment = new WacReactFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
