/*
 * Router target whose annotated id maps to an Intent for LocationActivity; params and callBack are
 * not used, and the Intent is returned to the caller rather than started here.
 */
package com.alvovik.gjj.city.service;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.alvovik.gjj.city.activity.LocationActivity;

@Keep
public class CityNeutronService {

    @Target(value = "provident-fund-city_cities_1539938567795_1")
    public Intent jumpTocities(Activity context, Params params, INeutronCallBack callBack) {
        return new Intent(context, LocationActivity.class);
    }
}
