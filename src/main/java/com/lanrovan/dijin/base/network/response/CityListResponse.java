/*
 * Wraps ApiResponse around a CityList result; the parser override returns null.
 */
package com.lanrovan.dijin.base.network.response;

import com.lanrovan.dijin.base.bean.CityList;

/**
 *
 * NetworkSDK Respones
 */

public class CityListResponse extends ApiResponse<CityList>{
    @Override
    public CityList parser() {
        return null;
    }
}
