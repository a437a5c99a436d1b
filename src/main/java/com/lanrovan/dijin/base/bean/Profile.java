package com.lanrovan.dijin.base.bean;

/**
 * What React Native is told about the user and the device (ProfileUtil builds it).
 */
public class Profile {

    private Integer cityid;
    private String cityname;
    private String citycode;
    private String openimid;
    private Integer cityversion;
    private String version;
    private String address;
    private String uuid;
    private String imei;
    private String deviceid;
    private String mobile;
    private String wacToken;
    private String channel;
    private String platform;
    private String selectedOrgId;
    private String ip;

    public Integer getCityid() {
        return cityid;
    }

    public void setCityid(Integer cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getOpenimid() {
        return openimid;
    }

    public void setOpenimid(String openimid) {
        this.openimid = openimid;
    }

    public Integer getCityversion() {
        return cityversion;
    }

    public void setCityversion(Integer cityversion) {
        this.cityversion = cityversion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWacToken() {
        return wacToken;
    }

    public void setWacToken(String wacToken) {
        this.wacToken = wacToken;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSelectedOrgId() {
        return selectedOrgId;
    }

    public void setSelectedOrgId(String selectedOrgId) {
        this.selectedOrgId = selectedOrgId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
