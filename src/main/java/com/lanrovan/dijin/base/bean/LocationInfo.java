package com.lanrovan.dijin.base.bean;

import com.lanrovan.dijin.base.greendao.entity.FundOrganization;

import java.util.List;

/**
 * The server's answer to a location: the city it lies in, the fund organisation of that place and
 * the organisations related to it. bizCode tells how the place was matched ("4": not matched).
 */
public class LocationInfo {

    private String bizCode;
    private Integer cityId;
    private String cityCode;
    private String cityName;
    private FundOrganization locationOrg;
    private List<FundOrganization> relationOrg;

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public FundOrganization getLocationOrg() {
        return locationOrg;
    }

    public void setLocationOrg(FundOrganization locationOrg) {
        this.locationOrg = locationOrg;
    }

    public List<FundOrganization> getRelationOrg() {
        return relationOrg;
    }

    public void setRelationOrg(List<FundOrganization> relationOrg) {
        this.relationOrg = relationOrg;
    }

    @Override
    public String toString() {
        return "LocationInfo{bizCode=" + bizCode + ", cityId=" + cityId + ", cityCode=" + cityCode
                + ", cityName=" + cityName + "}";
    }
}
