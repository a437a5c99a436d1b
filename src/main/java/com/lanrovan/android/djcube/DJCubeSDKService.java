package com.lanrovan.android.djcube;

import android.app.Activity;

import com.lanrovan.android.djcube.fragment.HomeListFragment;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;

/**
 * The cube's router service: the home tab fragment, returned to the caller.
 */
public class DJCubeSDKService {

    @Target("dj-cube_fetch_home_tab_1539931763324_1")
    public Object fetchDJCubeHomeFragment(Activity activity, Params params, INeutronCallBack callBack) {
        return new HomeListFragment();
    }
}
