package com.lanrovan.android.djcube.component;

/**
 * Contract for a module that shows cached data first, then remote data. refresh triggers the
 * remote load.
 */
public interface ViewModule<T> {

    /**
     * 显示缓存数据
     *
     * @param data
     */
    void showCache(T data);

    /**
     * 显示远程数据
     *
     * @param data
     */
    void showRemote(T data);

    /**
     * 刷新数据
     */
    void refresh();
}
