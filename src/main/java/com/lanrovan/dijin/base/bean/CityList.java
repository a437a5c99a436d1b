package com.lanrovan.dijin.base.bean;

import com.lanrovan.dijin.base.greendao.entity.City;

import java.util.List;

/**
 * The city list the server sends, with the version it belongs to.
 */
public class CityList {

    private int version;
    private List<City> cities;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
