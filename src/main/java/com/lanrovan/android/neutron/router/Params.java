package com.lanrovan.android.neutron.router;

import java.util.HashMap;
import java.util.Map;

/**
 * URL参数以及参数对应的content
 */
public class Params {
    /**
     * Holds URL query parameters plus requestCode; the content json is kept separately.
     */
    private Map<String, String> map = new HashMap<>();
    private String json;

    /**
     * @param key   URL参数名
     * @param value URL参数值
     * @not 不建议使用
     */
    @Deprecated
    public void put(String key, String value) {
        map.put(key, value);
    }

    /**
     * @param json content
     */
    public void setContent(String json) {
        this.json = json;
    }

    /**
     * @return content
     */
    public String getContent() {
        return json;
    }

    /**
     * @param key URL参数名
     * @return URL参数值
     * @not 不建议使用
     */
    @Deprecated
    public String get(String key) {
        return map.get(key);
    }

    /**
     * @param key        URL参数名
     * @param defaultStr 默认值
     * @return URL参数
     * @not 不建议使用
     */
    @Deprecated
    public String get(String key, String defaultStr) {
        // A key that is mapped to null also yields defaultStr.
        String value = get(key);
        if (value != null) {
            return value;
        }
        return defaultStr;
    }

    /**
     * 获取所有参数
     *
     * @return 所有参数组成的map
     */
    @Deprecated
    public Map<String, String> getAll() {
        // Returns the live map, so changes made by the caller show up in the bundle.
        return map;
    }

    @Override
    public String toString() {
        // Returns the content, not the query map, and may be null.
        return json;
    }
}
