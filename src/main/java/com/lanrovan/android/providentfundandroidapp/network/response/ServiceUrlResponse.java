/*
 * Ties the shared API response base to the ServiceUrl bean; its parser override always returns
 * null and builds nothing.
 */
package com.lanrovan.android.providentfundandroidapp.network.response;

import com.lanrovan.android.providentfundandroidapp.bean.ServiceUrl;
import com.lanrovan.dijin.base.network.response.ApiResponse;

public class ServiceUrlResponse extends ApiResponse<ServiceUrl> {
    @Override
    public ServiceUrl parser() {
        return null;
    }
}
