/*
 * Stand-in for the Baidu location SDK (com.baidu.location): one position fix with its address.
 * See LocationClient.
 */
package com.baidu.location;

public class BDLocation {

    /** The fix came from GPS. */
    public static final int TypeGpsLocation = 61;
    /** No fix could be had. */
    public static final int TypeServerError = 167;
    /** The fix came from the network provider. */
    public static final int TypeNetWorkLocation = 161;
    /** The request to the server could not be sent. */
    public static final int TypeNetWorkException = 63;
    /** A cached fix. */
    public static final int TypeCacheLocation = 65;
    /** An offline fix. */
    public static final int TypeOffLineLocation = 66;
    /** Offline location failed. */
    public static final int TypeOffLineLocationFail = 67;
    /** Offline location after the network failed. */
    public static final int TypeOffLineLocationNetworkFail = 68;

    private int locType = TypeServerError;
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String addrStr;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddress(String province, String city, String addrStr) {
        this.province = province;
        this.city = city;
        this.addrStr = addrStr;
    }
}
