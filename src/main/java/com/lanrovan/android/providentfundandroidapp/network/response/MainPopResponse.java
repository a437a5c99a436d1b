/*
 * Ties the shared API response base to the MainPopup bean; its parser override always returns
 * null.
 */
package com.lanrovan.android.providentfundandroidapp.network.response;

import com.lanrovan.android.providentfundandroidapp.bean.MainPopup;
import com.lanrovan.dijin.base.network.response.ApiResponse;

public class MainPopResponse extends ApiResponse<MainPopup> {
    @Override
    public MainPopup parser() {
        return null;
    }
}
