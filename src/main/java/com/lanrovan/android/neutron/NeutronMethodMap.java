package com.lanrovan.android.neutron;

import com.lanrovan.android.neutron.exception.TargetNotImplement;
import com.lanrovan.android.neutron.vo.RouterConfig;

import java.util.Collections;
import java.util.Map;

/**
 * target 到调用代理的映射，取自编译时由 @Target 生成的 NeutronManages
 */
public class NeutronMethodMap {
    static final String GENERATED_TABLE = "com.lanrovan.android.neutron.NeutronManages";

    private static NeutronMethodMap instance;
    private final Map<String, INeutronProxy> proxies;

    public static synchronized NeutronMethodMap getInstance() {
        if (instance == null) {
            instance = new NeutronMethodMap();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    private NeutronMethodMap() {
        Map<String, INeutronProxy> map;
        try {
            Object table = Class.forName(GENERATED_TABLE).newInstance();
            map = (Map<String, INeutronProxy>) table.getClass().getField("proxyMap").get(table);
        } catch (Exception e) {
            // 没有生成的路由表时，只有注册的 callback 与下发的路由可用
            map = Collections.emptyMap();
        }
        proxies = map;
    }

    /**
     * @return 全部 target（NeutronManages 的 key）
     */
    public Iterable<String> getTargetCodes() {
        return proxies.keySet();
    }

    /**
     * @param source nt://module/name
     */
    public INeutronProxy getProxy(String source) throws TargetNotImplement {
        RouterConfig router = NeutronConfigManage.getInstance().getConfig().getRouter();
        String target = router.getTargetCode(source);
        INeutronProxy proxy = target == null ? null : proxies.get(target);
        if (proxy == null) {
            throw new TargetNotImplement(source + " -> " + target);
        }
        return proxy;
    }
}
