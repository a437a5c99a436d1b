/*
 * Ties the shared API response base to the SingleLocationData bean; its parser override always
 * returns null and builds nothing.
 */
package com.lanrovan.android.providentfundandroidapp.network.response;

import com.lanrovan.android.providentfundandroidapp.bean.SingleLocationData;
import com.lanrovan.dijin.base.network.response.ApiResponse;

public class SingleLocationResponse extends ApiResponse<SingleLocationData> {
    @Override
    public SingleLocationData parser() {
        return null;
    }
}
