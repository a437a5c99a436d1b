package com.lanrovan.android.neutron;

import com.lanrovan.android.neutron.router.IBundle;

/**
 * 按路由类型注册的处理者（如 rn）
 */
public interface RegisterCallBack {
    void callback(IBundle bundle);
}
