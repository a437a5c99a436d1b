package com.lanrovan.android.configsdk;

import java.util.Map;

import rx.functions.Action1;

/**
 * 一个定时下发配置的任务
 */
public class ScheduleConfig {

    public enum Option {
        /**
         * 只在 App 处于前台时定时拉取
         */
        FOREGROUND
    }

    /**
     * 任务名，也是缓存目录名
     */
    public String name;
    public String url;
    /**
     * 拉取间隔，秒
     */
    public Long interval;
    public Option option;
    public String appVersion;
    /**
     * 拉取时附带的查询参数
     */
    public Map<String, String> params;
    /**
     * 收到配置内容（String）时回调，启动时先回调上一次缓存的内容
     */
    public Action1 callback;
}
