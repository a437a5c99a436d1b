package com.lanrovan.android.djcube;

import android.app.Activity;
import android.text.TextUtils;

import com.lanrovan.android.djcube.entity.Clickable;
import com.lanrovan.android.djcube.util.NeutronUtil;

/**
 * Opens a tapped item: router links (nt://) through the router, any other link in a web view.
 */
public class DJCubeClickDispatcher {

    public static void dispatch(Activity activity, Clickable clickable) {
        if (clickable == null || TextUtils.isEmpty(clickable.link)) {
            return;
        }
        if (clickable.link.startsWith("nt://")) {
            NeutronUtil.openClickable(activity, clickable);
        } else {
            NeutronUtil.openWebClickable(activity, clickable);
        }
    }
}
