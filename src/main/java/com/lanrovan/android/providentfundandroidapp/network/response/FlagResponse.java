/*
 * Ties the shared API response base to the Redflag bean; its parser override always returns null.
 */
package com.lanrovan.android.providentfundandroidapp.network.response;

import com.lanrovan.android.providentfundandroidapp.bean.Redflag;
import com.lanrovan.dijin.base.network.response.ApiResponse;

public class FlagResponse extends ApiResponse<Redflag> {
    @Override
    public Redflag parser() {
        return null;
    }
}
