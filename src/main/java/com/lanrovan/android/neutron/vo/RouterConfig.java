package com.lanrovan.android.neutron.vo;

import java.util.HashMap;
import java.util.Map;

/**
 * 路由表：source (nt://module/name) 到 target 与路由类型
 */
public class RouterConfig {
    /**
     * 原生服务的路由类型，target 为 NeutronManages 的 key
     */
    public static final String TYPE_NATIVE = "native";

    private HashMap<String, Route> routes = new HashMap<>();

    public static class Route {
        public String target;
        public String type;

        public Route(String target, String type) {
            this.target = target;
            this.type = type;
        }
    }

    public Map<String, Route> getRoutes() {
        return routes;
    }

    public void putRoute(String source, Route route) {
        routes.put(source, route);
    }

    public String getTargetCode(String source) {
        Route route = routes.get(source);
        return route == null ? null : route.target;
    }

    public String getType(String source) {
        Route route = routes.get(source);
        return route == null ? null : route.type;
    }
}
