/*
 * Plain data holder for device details together with a loan order code, filled through setters and
 * read through getters with no validation or derived values. Nine numeric fields are stored as
 * nullable Integer but exposed through int getters and setters, so they start as null and must be
 * set before they are read. root is the one Integer field with Integer accessors and may stay
 * null. @Keep preserves the class and its members through code shrinking so serializers that work
 * by field name still find them.
 */
package com.lanrovan.dijin.base.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 常用设备信息
 *
 */
@Keep
public class DeviceInfo {
    /**
     * 贷款流水号
     */
    private String loanOrderCode;

    /**
     * 操作系统版本号
     */
    private String osVer;

    /**
     * 操作平台
     */
    private Integer platform;

    /**
     * SD卡总容量
     */
    private String diskSpace;

    /**
     * SD 卡剩余空间
     */
    private String diskSpaceFree;

    /**
     * 系统内存
     */
    private String memoryTotal;

    /**
     * 是否 root
     */
    private Integer root;

    private String machine;

    /**
     * 手机品牌
     */
    private String brand;

    /**
     * 手机型号
     */
    private String model;

    /**
     * 逾期短信条数
     */
    private Integer overdueSms;

    /**
     * UA
     */
    private String ua;

    /**
     * App列表
     */
    private List<String> appList;

    /**
     * 城市信息
     */
    private Integer cityId;

    /**
     * 通讯录信息
     */
    private Integer contactNo;

    /**
     * IMSI
     */
    private String imsi;

    /**
     * 手机运营商
     */
    private Integer telVen;

    /**
     * Android ID
     */
    private String androidId;

    /**
     * IDFA
     */
    private String idfa;

    /**
     * 设备ID
     */
    private String imei;

    /**
     * MAC
     */
    private String mac;

    /**
     * 网络状态
     */
    private Integer network;

    /**
     * 屏幕高度
     */
    private Integer screenHeight;

    /**
     * 屏幕宽度
     */
    private Integer screenWidth;

    /**
     * 固件序列号
     */
    private String serialNo;

    /**
     * 是否有SD卡
     */
    private Integer sd;

    public String getLoanOrderCode() {
        return loanOrderCode;
    }

    public void setLoanOrderCode(String loanOrderCode) {
        this.loanOrderCode = loanOrderCode;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * Returns Integer rather than int, so an unset value comes back as null instead of throwing.
     */
    public Integer getRoot() {
        return root;
    }

    public void setRoot(Integer root) {
        this.root = root;
    }

    public String getDiskSpaceFree() {
        return diskSpaceFree;
    }

    public void setDiskSpaceFree(String diskSpaceFree) {
        this.diskSpaceFree = diskSpaceFree;
    }

    public String getMemoryTotal() {
        return memoryTotal;
    }

    public void setMemoryTotal(String memoryTotal) {
        this.memoryTotal = memoryTotal;
    }

    public String getDiskSpace() {
        return diskSpace;
    }

    public void setDiskSpace(String diskSpace) {
        this.diskSpace = diskSpace;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Returns the same list object that was stored, not a copy.
     */
    public List<String> getAppList() {
        return appList;
    }

    /**
     * Keeps the caller's list itself; later changes to it show up in getAppList and toString.
     */
    public void setAppList(List<String> appList) {
        this.appList = appList;
    }

    /**
     * Unboxes cityId, so it throws NullPointerException if setCityId has never been called.
     */
    public int getCityId() {
        return cityId;
    }

    /**
     * The int is autoboxed, so the field is non-null after this call and getCityId no longer
     * throws.
     */
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * Unboxing: throws NullPointerException until setContactNo has run.
     */
    public int getContactNo() {
        return contactNo;
    }

    public void setContactNo(int contactNo) {
        this.contactNo = contactNo;
    }

    public String getOsVer() {
        return osVer;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    /**
     * Unboxing: throws NullPointerException until setPlatform has run.
     */
    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    /**
     * Unboxing: throws NullPointerException until setOverdueSms has run.
     */
    public int getOverdueSms() {
        return overdueSms;
    }

    public void setOverdueSms(int overdueSms) {
        this.overdueSms = overdueSms;
    }

    /**
     * Unboxing: throws NullPointerException until setTelVen has run.
     */
    public int getTelVen() {
        return telVen;
    }

    public void setTelVen(int telVen) {
        this.telVen = telVen;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMachine() {
        return machine;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    /**
     * Unboxing: throws NullPointerException until setNetwork has run.
     */
    public int getNetwork() {
        return network;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    /**
     * Unboxing: throws NullPointerException until setScreenHeight has run; the same holds for
     * screenWidth below.
     */
    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * Unboxing: throws NullPointerException until setSd has run.
     */
    public int getSd() {
        return sd;
    }

    public void setSd(int sd) {
        this.sd = sd;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    /**
     * Lists every field except loanOrderCode and serialNo; unset Integer fields print as null
     * because they are concatenated rather than unboxed, so this is safe to call on a partly
     * filled object.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "cityId=" + cityId +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", overdueSms=" + overdueSms +
                ", appList=" + appList +
                ", contactNo=" + contactNo +
                ", platform=" + platform +
                ", osVer='" + osVer + '\'' +
                ", telVen=" + telVen +
                ", idfa='" + idfa + '\'' +
                ", imei='" + imei + '\'' +
                ", imsi='" + imsi + '\'' +
                ", mac='" + mac + '\'' +
                ", network=" + network +
                ", screenHeight=" + screenHeight +
                ", screenWidth=" + screenWidth +
                ", sd=" + sd +
                ", root=" + root +
                ", diskSpaceFree='" + diskSpaceFree + '\'' +
                ", memoryTotal='" + memoryTotal + '\'' +
                ", diskSpace='" + diskSpace + '\'' +
                ", androidId='" + androidId + '\'' +
                ", machine='" + machine + '\'' +
                ", ua='" + ua + '\'' +
                '}';
    }
}
