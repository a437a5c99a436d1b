package com.lanrovan.android.neutron;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanrovan.android.neutron.Rewrite.RewriteRule;
import com.lanrovan.android.neutron.vo.NeutronConfig;
import com.lanrovan.android.neutron.vo.RouterConfig;

import java.util.Map;

/**
 * 统跳配置：默认路由表由 NeutronManages 的 key 推出，下发的配置覆盖在默认之上
 */
public class NeutronConfigManage {
    private static NeutronConfigManage instance;

    /**
     * 最近一次下发并生效的配置，未下发时为 null
     */
    public volatile NeutronConfig remoteConfig;
    private NeutronConfig defaultConfig;

    public static synchronized NeutronConfigManage getInstance() {
        if (instance == null) {
            instance = new NeutronConfigManage();
        }
        return instance;
    }

    private NeutronConfigManage() {
    }

    public NeutronConfig getConfig() {
        NeutronConfig config = remoteConfig;
        return config != null ? config : getDefaultConfig();
    }

    /**
     * key 形如 module_name_timestamp_version（或不带 version），给出路由 nt://module/name；
     * 同一路由有多个 version 时默认用最小的，其余由下发配置切换。
     */
    public synchronized NeutronConfig getDefaultConfig() {
        if (defaultConfig == null) {
            NeutronConfig config = new NeutronConfig();
            RouterConfig router = config.getRouter();
            for (String key : NeutronMethodMap.getInstance().getTargetCodes()) {
                int first = key.indexOf('_');
                int last = key.lastIndexOf('_');
                int timestamp = key.lastIndexOf('_', last - 1);
                if (timestamp <= first) {
                    // module_name_timestamp: a key given without its version
                    timestamp = last;
                }
                if (first < 0 || timestamp <= first) {
                    continue;
                }
                // a target named android-name serves this platform's side of the route nt://module/name
                String source = "nt://" + key.substring(0, first) + "/" + key.substring(first + 1, timestamp).replaceFirst("^android-", "");
                String old = router.getTargetCode(source);
                if (old == null || version(key) < version(old)) {
                    router.putRoute(source, new RouterConfig.Route(key, RouterConfig.TYPE_NATIVE));
                }
            }
            defaultConfig = config;
        }
        return defaultConfig;
    }

    private static int version(String key) {
        try {
            return Integer.parseInt(key.substring(key.lastIndexOf('_') + 1));
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * @return 下发的配置；不是配置 json 时为 null
     */
    public NeutronConfig parseConfig(String data) {
        try {
            return new Gson().fromJson(data, NeutronConfig.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * 下发的路由与改写规则加在默认配置之上生效
     */
    public void updateConfig(String data) {
        NeutronConfig delivered = parseConfig(data);
        if (delivered == null) {
            return;
        }
        NeutronConfig config = new NeutronConfig();
        for (Map.Entry<String, RouterConfig.Route> route : getDefaultConfig().getRouter().getRoutes().entrySet()) {
            config.getRouter().putRoute(route.getKey(), route.getValue());
        }
        if (delivered.getRouter() != null) {
            for (Map.Entry<String, RouterConfig.Route> route : delivered.getRouter().getRoutes().entrySet()) {
                config.getRouter().putRoute(route.getKey(), route.getValue());
            }
        }
        if (delivered.getRewrite() != null) {
            for (RewriteRule rule : delivered.getRewrite().getRewrites()) {
                config.getRewrite().putRewrite(rule);
            }
        }
        remoteConfig = config;
    }
}
