/*
 * Wraps ApiResponse around a String result; parser returns null.
 */
package com.lanrovan.dijin.base.network.response;

/**
 *
 * NetworkSDK解析数据回调类
 */

public class DeviceInfoResponse extends ApiResponse<String>{
    @Override
    public String parser() {
        return null;
    }
}
