/*
 * Gson target type for the hot-city list reply, an ApiResponse whose payload type is a list of
 * City entities.
 */
package com.alvovik.gjj.city.network.response;

import android.support.annotation.Keep;

import com.lanrovan.dijin.base.greendao.entity.City;
import com.lanrovan.dijin.base.network.response.ApiResponse;

import java.util.List;

@Keep
public class HotCityListResponse extends ApiResponse<List<City>> {

    @Override
    public List<City> parser() {
        return null;
    }
}
