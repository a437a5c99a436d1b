package com.lanrovan.android.neutron.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 统跳目标：标在 NeutronService 的方法上，值为路由表的 key
 * (module_name_timestamp_version)，NeutronManages 据此把 key 映射到该方法。
 */
@Retention(RetentionPolicy.CLASS)
@java.lang.annotation.Target(ElementType.METHOD)
public @interface Target {
    String value();
}
