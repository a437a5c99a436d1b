/*
 * Types the shared API response base with a plain String payload; parser always returns null.
 */
package com.lanrovan.android.providentfundandroidapp.network.response;

import com.lanrovan.dijin.base.network.response.ApiResponse;

public class TabConfigResponse extends ApiResponse<String> {
    @Override
    public String parser() {
        return null;
    }
}
