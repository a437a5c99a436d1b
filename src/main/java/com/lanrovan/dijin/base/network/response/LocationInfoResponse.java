/*
 * Wraps ApiResponse around a LocationInfo result; the parser override returns null.
 */
package com.lanrovan.dijin.base.network.response;

import com.lanrovan.dijin.base.bean.LocationInfo;

/**
 *
 * NetworkSDK解析数据回调类
 */

public class LocationInfoResponse extends ApiResponse<LocationInfo> {
    @Override
    public LocationInfo parser() {
        return null;
    }
}
