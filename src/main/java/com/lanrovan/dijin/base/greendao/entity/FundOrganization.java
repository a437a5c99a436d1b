/*
 * A plain data holder for a fund organization, with identifiers, region, city and province codes,
 * names and pinyin spellings, and a display name with its own pinyin. Every field is a wrapper or
 * String, so null can mean the value is absent. DaoSession registers this class with
 * FundOrganizationDao. Gson's @SerializedName on orderId means JSON input or output uses the key
 * "order" for that field. Accessors store and return values as given, with no checks or copies.
 */
package com.lanrovan.dijin.base.greendao.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Has both a full constructor and a no-arg one, so it can be built field by field through setters
 * or all at once.
 */
public class FundOrganization {

    /**
     * A Long, unlike City's Integer id, so values beyond the int range fit here.
     */
    private Long id;
    private String organizationId;
    private Integer status;
    private String servicePhone;
    private String regionId;
    private String organizationName;
    private String regionName;
    private String cityCode;
    private String provinceCode;
    private String loginInfo;

    /**
     * Gson reads and writes this field under the JSON name "order", not "orderId".
     */
    @SerializedName(value = "order")
    private Integer orderId;
    private String pinyinInitial;
    private String pinyin;
    /**
     * Nullable Integer, so it can be unset rather than defaulting to 0.
     */
    private Integer add;

    /**
     * Kept separately from organizationName, with its own pinyin pair below; the setters do not
     * tie the two names together.
     */
    private String displayName;

    private String displayNamePinyinInitial;

    private String displayNamePinyin;

    /**
     * Arguments are positional, and many share the String type, so swapping two of them still
     * compiles and puts values in the wrong fields. orderId is the eleventh argument, between
     * loginInfo and pinyinInitial.
     */
    public FundOrganization(Long id, String organizationId, Integer status, String servicePhone,
            String regionId, String organizationName, String regionName, String cityCode,
            String provinceCode, String loginInfo, Integer orderId, String pinyinInitial,
            String pinyin, Integer add, String displayName, String displayNamePinyinInitial,
            String displayNamePinyin) {
        this.id = id;
        this.organizationId = organizationId;
        this.status = status;
        this.servicePhone = servicePhone;
        this.regionId = regionId;
        this.organizationName = organizationName;
        this.regionName = regionName;
        this.cityCode = cityCode;
        this.provinceCode = provinceCode;
        this.loginInfo = loginInfo;
        this.orderId = orderId;
        this.pinyinInitial = pinyinInitial;
        this.pinyin = pinyin;
        this.add = add;
        this.displayName = displayName;
        this.displayNamePinyinInitial = displayNamePinyinInitial;
        this.displayNamePinyin = displayNamePinyin;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public FundOrganization() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(String loginInfo) {
        this.loginInfo = loginInfo;
    }

    public Integer getOrderId() {
        return orderId;
    }

    /**
     * Changing this value also changes what Gson writes under the "order" key.
     */
    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getPinyinInitial() {
        return pinyinInitial;
    }

    public void setPinyinInitial(String pinyinInitial) {
        this.pinyinInitial = pinyinInitial;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public Integer getAdd() {
        return add;
    }

    /**
     * Accepts null, which clears the value.
     */
    public void setAdd(Integer add) {
        this.add = add;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayNamePinyinInitial() {
        return displayNamePinyinInitial;
    }

    public void setDisplayNamePinyinInitial(String displayNamePinyinInitial) {
        this.displayNamePinyinInitial = displayNamePinyinInitial;
    }

    public String getDisplayNamePinyin() {
        return displayNamePinyin;
    }

    /**
     * Stores the value as given; nothing updates displayNamePinyinInitial to match it.
     */
    public void setDisplayNamePinyin(String displayNamePinyin) {
        this.displayNamePinyin = displayNamePinyin;
    }

}
