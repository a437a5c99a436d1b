package com.lanrovan.android.neutron;

import android.support.v4.app.Fragment;

import com.lanrovan.android.neutron.router.IBundle;

/**
 * 按路由类型注册的 Fragment 提供者
 */
public interface RegisterFragmentCallback {
    Fragment callback(IBundle bundle);
}
