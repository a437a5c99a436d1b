/*
 * Wraps ApiResponse around a WjfUser result; the parser override returns null.
 */
package com.lanrovan.dijin.base.network.response;

import com.lanrovan.dijin.base.bean.WjfUser;

/**
 *
 * NetworkSDK解析数据回调类
 */

public class MobileBandResponse extends ApiResponse<WjfUser> {
    @Override
    public WjfUser parser() {
        return null;
    }
}
