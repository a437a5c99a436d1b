/*
 * Builds a web view fragment for a routing bundle instead of launching an activity, after the same
 * three ordered checks as the activity callback. A failed check reports an ErrorFactory error to
 * the callback if present and returns null, so callers must handle a null fragment. On success, a
 * new WacWebViewFragment receives the target URL, with the bundle's params appended, and the
 * source code as arguments. Nothing is shown or attached here.
 */
package com.android.wacai.webview.neutron;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.android.wacai.webview.app.WacWebViewFragment;
import com.android.wacai.webview.error.ErrorFactory;
import com.android.wacai.webview.helper.WebViewHelper;
import com.android.wacai.webview.utils.NeutronUtils;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.RegisterFragmentCallback;
import com.lanrovan.android.neutron.router.IBundle;

public class H5NeutronRegisterFragmentCallback implements RegisterFragmentCallback {

    @Override
    public Fragment callback(final IBundle bundle) {
        final String sourceCode = bundle.getSource();
        final String targetCode = NeutronManage.getInstance().getTargetCode(sourceCode);
        if (TextUtils.isEmpty(targetCode)) {
            if (bundle.getCallBack() != null) {
                bundle.getCallBack().onError(ErrorFactory.create(ErrorFactory.Type.TARGET_IS_NULL));
            }
            return null;
        }

        if (!WebViewHelper.isValidUrl(targetCode)) {
            if (bundle.getCallBack() != null) {
                bundle.getCallBack().onError(ErrorFactory.create(ErrorFactory.Type.TARGET_IS_INVALID));
            }
            return null;
        }

        if (bundle.getActivity() == null) {
            if (bundle.getCallBack() != null) {
                bundle.getCallBack().onError(ErrorFactory.create(ErrorFactory.Type.CONTEXT_IS_NULL));
            }
            return null;
        }

        final String targetUrl = NeutronUtils.buildTargetUrl(bundle, targetCode);

        // The namespace key matches the one the activity path puts in its intent; from_url carries
        // the fully built URL.
        Bundle args = new Bundle();
        args.putString("nuetron_name_space", bundle.getSource());
        args.putString("from_url", targetUrl);

        WacWebViewFragment wacWebViewFragment = new WacWebViewFragment();
        wacWebViewFragment.setArguments(args);

        return wacWebViewFragment;
    }
}
