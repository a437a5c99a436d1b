package com.lanrovan.android.neutron.vo;

/**
 * 统跳配置：路由表与改写规则
 */
public class NeutronConfig {
    private RouterConfig router = new RouterConfig();
    private RewriteConfig rewrite = new RewriteConfig();

    public RouterConfig getRouter() {
        return router;
    }

    public RewriteConfig getRewrite() {
        return rewrite;
    }
}
