/*
 * Looks up a city in the greenDAO city table by code or by name. On a single match it stores the
 * city's id, code and name in shared preferences, and the code lookup also notifies the script
 * side.
 */
package com.lanrovan.dijin.base.util;

import android.app.Application;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.greendao.entity.City;
import com.lanrovan.dijin.base.greendao.entity.CityDao;
import com.lanrovan.dijin.base.rn.RNEvent;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CityDataUtil {


    /**
     * Only an exact single match updates the stored city; zero or several matches return null and
     * change nothing. On success an "UpdateCity" RNEvent carries the city name with isSuccessful
     * and isSupported set to true.
     */
    public static City updateCityByCode(Application mainApplication, String cityCode) {

        City city = null;

        CityDao cityDao = BaseSDKManager.getInstance().getDaoMaster().newSession().getCityDao();
        QueryBuilder<City> queryBuilder = cityDao.queryBuilder();
        queryBuilder.where(CityDao.Properties.CityCode.eq(cityCode));
        List<City> cityList = queryBuilder.list();

        if (cityList != null && cityList.size() == 1) {
            city = cityList.get(0);

            // mainApplication serves only as the preferences context. The area name is stored
            // under two keys, "cityname" and "BAIDU_LOCATION".
            SPUtil.put(mainApplication, "cityid", city.getId());
            SPUtil.put(mainApplication, "citycode", city.getCityCode());
            SPUtil.put(mainApplication, "cityname", city.getAreaName());
            SPUtil.put(mainApplication, "BAIDU_LOCATION", city.getAreaName());
            WritableMap writableMap = Arguments.createMap();
            writableMap.putString("cityname", city.getAreaName());
            writableMap.putBoolean("isSuccessful", true);
            writableMap.putBoolean("isSupported", true);
            RNEvent rnMessage = new RNEvent("UpdateCity", writableMap);
            rnMessage.send();
        }

        return city;

    }



    public static boolean updateCityByName(Application mainApplication, String strCityName) {
        boolean bSuccess = true;

        CityDao cityDao = BaseSDKManager.getInstance().getDaoMaster().newSession().getCityDao();
        QueryBuilder<City> queryBuilder = cityDao.queryBuilder();

        // Every 市 character is removed before the exact AreaName match, so a name given with that
        // suffix matches the stored short form. A null name throws here.
        strCityName = strCityName.replace("市","");
        queryBuilder.where(CityDao.Properties.AreaName.eq(strCityName));
        List<City> cityList = queryBuilder.list();

        // Unlike updateCityByCode, no event is sent; the result is false when zero or several rows
        // match.
        if (cityList != null && cityList.size() == 1) {
            City city = cityList.get(0);

            SPUtil.put(mainApplication,"cityid",city.getId());
            SPUtil.put(mainApplication,"citycode",city.getCityCode());
            SPUtil.put(mainApplication,"cityname",city.getAreaName());
            SPUtil.put(mainApplication,"BAIDU_LOCATION", city.getAreaName());

        } else {
            bSuccess = false;
        }

        return bSuccess;

    }


}
