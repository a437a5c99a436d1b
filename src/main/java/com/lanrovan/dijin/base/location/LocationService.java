/*
 * Wraps a Baidu LocationClient so callers can register listeners, swap options and start or stop
 * locating. The constructor builds the client and applies the cached default option, so the client
 * is ready before any other method runs. setOption stops a running client and leaves it stopped,
 * so startLocation must follow for the new option to take effect. Start and stop check isStarted
 * under the lock, so repeated calls do nothing extra.
 */
package com.lanrovan.dijin.base.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位SDK的核心类
 */
public class LocationService {

    private LocationClient client = null;
    private LocationClientOption option, defaultOption;
    private Object lock = new Object();

    public LocationService(Context locationContext) {

        synchronized (lock) {
            if (client == null) {
                client = new LocationClient(locationContext);
                // Because the default option is set at creation, startLocation works even if
                // setOption is never called.
                client.setLocOption(getDefaultOption());
            }
        }
    }

    /**
     * 添加定位监听
     *
     * @param listener 监听实例
     * @return true添加成功，false添加失败
     */
    public boolean addLocationListener(BDLocationListener listener) {
        // A null listener is not registered and the method reports false; any other listener goes
        // to the client and true is returned.
        boolean isSuccess = false;
        if (listener != null) {
            client.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 删除定位监听
     *
     * @param listener 监听实例
     */
    public void removeLocationListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 设置定位参数<br>
     * 如果定位已启动，会先停止定位，重新启动后新参数生效<br>
     *
     * @param option 定位参数
     * @return true设置参数成功，false失败
     */
    public boolean setOption(LocationClientOption option) {
        boolean isSuccess = false;
        if (option != null) {
            // Stopping first means the new option applies on the next startLocation; this method
            // never restarts the client itself.
            if (client.isStarted()) {
                client.stop();
            }
            this.option = option;
            client.setLocOption(option);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 获得默认的定位参数<br>
     * 默认定位参数定义如下：<br>
     * 1.定位模式：低功耗<br>
     * 2.返回坐标类型：百度09经纬度坐标系<br>
     * 3.需要地址信息和位置描述<br>
     * 4.不需要设备方向和POI结果<br>
     *
     * @return 默认的定位参数
     */
    public LocationClientOption getDefaultOption() {
        // Built once and cached, so every call returns the same object, and changes a caller makes
        // to it show up in later calls and in the client set up by the constructor.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
            defaultOption.setCoorType("bd09ll");
            defaultOption.setScanSpan(10);
            defaultOption.setIsNeedAddress(true);
            defaultOption.setIsNeedLocationDescribe(true);
            defaultOption.setNeedDeviceDirect(false);
            defaultOption.setLocationNotify(false);
            defaultOption.setIgnoreKillProcess(true);
            defaultOption.setIsNeedLocationDescribe(true);
            defaultOption.setIsNeedLocationPoiList(false);
            defaultOption.SetIgnoreCacheException(false);
        }
        return defaultOption;
    }

    public void startLocation() {
        synchronized (lock) {
            // Skipping start when already started makes repeated calls harmless; stopLocation
            // mirrors this check.
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    public void stopLocation() {
        synchronized (lock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }
}
