/*
 * Ties the shared API response base to the Advert bean; its parser override always returns null.
 */
package com.lanrovan.android.providentfundandroidapp.network.response;

import com.lanrovan.android.providentfundandroidapp.bean.Advert;
import com.lanrovan.dijin.base.network.response.ApiResponse;

public class AdvertResponse extends ApiResponse<Advert> {
    @Override
    public Advert parser() {
        return null;
    }
}
