/*
 * Ties the shared API response base to the WhiteList bean; its parser override always returns
 * null.
 */
package com.lanrovan.android.providentfundandroidapp.network.response;

import com.lanrovan.android.providentfundandroidapp.bean.WhiteList;
import com.lanrovan.dijin.base.network.response.ApiResponse;

public class WhiteListResponse extends ApiResponse<WhiteList> {
    @Override
    public WhiteList parser() {
        return null;
    }
}
