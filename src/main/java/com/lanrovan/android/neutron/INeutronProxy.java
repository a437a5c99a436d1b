package com.lanrovan.android.neutron;

import com.lanrovan.android.neutron.router.IBundle;

/**
 * 路由表中一个 target 的调用代理
 */
public interface INeutronProxy {
    /**
     * @return Intent 时由 NeutronManage 启动页面，Fragment 用于 fragmentForBundle，其余忽略
     */
    Object invoke(IBundle bundle);
}
