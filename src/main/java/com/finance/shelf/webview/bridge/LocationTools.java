/*
 * Wraps the Android LocationManager in static helpers that pass fixes to one
 * OnLocationChangeListener. startLocationUpdates checks permission and that a provider is on, then
 * picks the network or GPS provider. It hands any cached fix straight to the listener, then
 * registers MyLocationListener, which forwards live updates and status changes.
 * stopLocationUpdates unregisters that listener. All state is static, so a second start replaces
 * the stored OnLocationChangeListener.
 */
package com.finance.shelf.webview.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

public class LocationTools {

    /**
     * Set by startLocationUpdates and cleared by stopLocationUpdates.
     */
    private static LocationManager locationManager;
    /**
     * The single LocationListener registered with the system; it is null whenever no updates are
     * registered through stopLocationUpdates.
     */
    private static MyLocationListener locationListener;
    /**
     * Receives everything MyLocationListener forwards; the parameter of startLocationUpdates
     * shadows this name.
     */
    private static OnLocationChangeListener listener;

    /**
     * 判断位置服务是否开启
     */
    public static boolean isLocationEnabled(Context mContext) {
        LocationManager lm = (LocationManager)
                mContext.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            // True when either provider is on; for example, GPS off and network on still returns
            // true.
            return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return false;
    }

    /**
     * 开始获取经纬度
     */
    public static boolean startLocationUpdates(Context mContext, long minTime, long minDistance, OnLocationChangeListener listener) {

        // Returns false with nothing stored or registered.
        if (listener == null) {
            return false;
        }

        // 检查定位权限
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 没有定位权限则申请
            ActivityCompat.requestPermissions(((Activity) mContext), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            // The cast needs mContext to be an Activity; nothing is registered on this pass, so
            // updates need another call once permission is granted.
            ActivityCompat.requestPermissions(((Activity) mContext), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return false;
        }

        // 获取系统定位服务
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Stored before the enabled check, so a false return from the next check still leaves this
        // listener set.
        LocationTools.listener = listener;

        if (!isLocationEnabled(mContext)) {
            return false;
        }

        // Uses GPS when the network provider is off and fine location is granted.
        String provider = LocationManager.NETWORK_PROVIDER;
        if (!locationManager.isProviderEnabled(provider) && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            provider = LocationManager.GPS_PROVIDER;
        }
        // 获取最近的定位信息
        Location location = locationManager.getLastKnownLocation(provider);
        // 判断当前是否已经获取到了经纬度
        if (location != null) {
            // A cached fix is delivered synchronously, before this method returns.
            listener.onLocationAvailable(location);
        }

        // 判断是否为空
        if (locationListener == null) {
            // One MyLocationListener is reused until stopLocationUpdates clears it. Requesting
            // updates without a Looper argument needs a calling thread that has a Looper. Updates
            // come from the provider chosen above.
            locationListener = new MyLocationListener();
        }
        //time 位置信息更新周期（单位：毫秒）
        //minDistance 位置变化最小距离：当位置距离变化超过此值时，将更新位置信息（单位：米）
        // 监听状态
        locationManager.requestLocationUpdates(provider, minTime, minDistance,
                locationListener);
        // True means updates are registered with the chosen provider.
        return true;
    }

    /**
     * 停止获取经纬度
     */
    public static void stopLocationUpdates() {
        // 停止获取经纬度
        if (locationManager != null) {
            // 取消注册监听
            if (locationListener != null) {
                // Clearing the field makes the next start create and register a new
                // MyLocationListener.
                locationManager.removeUpdates(locationListener);
                locationListener = null;
            }
            // 置空system服务对象
            locationManager = null;
        }
    }


    /**
     * 位置信息监听类
     */
    private static class MyLocationListener implements LocationListener {

        /**
         * 重写方法
         * 位置发生更改
         */
        public void onLocationChanged(final Location location) {
            // Forwards only while a callback is stored; the listener field is not cleared by
            // stopLocationUpdates.
            if (listener != null) {
                listener.onLocationUpdate(location);
            }
        }

        /**
         * GPS状态发生更改
         */
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (listener != null) {
                listener.onProviderStatusChanged(provider, status, extras);
            }
            switch (status) {
                /**
                 * GPS状态为可见时
                 */
                case LocationProvider.AVAILABLE:
                    Log.d("onStatusChanged", "当前GPS状态为可见状态");
                    break;
                /**
                 * GPS状态为服务区外时
                 */
                case LocationProvider.OUT_OF_SERVICE:
                    Log.d("onStatusChanged", "当前GPS状态为服务区外状态");
                    break;
                /**
                 * GPS状态为暂停服务时
                 */
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Log.d("onStatusChanged", "当前GPS状态为暂停服务状态");
                    break;
            }
        }

        /**
         * GPS开启时
         */
        public void onProviderEnabled(String provider) {
        }

        /**
         * GPS禁用时
         */
        public void onProviderDisabled(String provider) {
        }
    }


    /**
     * onLocationAvailable gets the cached fix during startLocationUpdates, onLocationUpdate gets
     * live fixes, and onProviderStatusChanged receives the raw status callback.
     */
    public interface OnLocationChangeListener {
        void onLocationAvailable(Location location);

        void onLocationUpdate(Location location);

        void onProviderStatusChanged(String provider, int status, Bundle extras);
    }
}
