/*
 * Requests loan groups through SllRemoteClient. Both methods call loadLoanGroup with the same
 * listener, error listener and isFromSelf arguments and differ only in the first argument.
 */
package com.lanrovan.android.sdkloanlogin.model;

import com.android.volley.Response;
import com.lanrovan.android.sdkloanlogin.remote.SllRemoteClient;
import com.lanrovan.android.sdkloanlogin.vo.listdata.SllListLoanGroup;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class SllLoanListModel {

    public void fetchLoanGroups(Response.Listener<SllListLoanGroup> listener,
                                WacErrorListener errorListener, boolean isFromSelf) {
        // An empty string is passed as the first argument here, where fetchLifeLoanGroups passes
        // life.
        SllRemoteClient.getInstance(SDKManager
                .getInstance().getContext()).loadLoanGroup("", listener, errorListener, isFromSelf);
    }

    // 生活缴费获取贷款接口
    public void fetchLifeLoanGroups(Response.Listener<SllListLoanGroup> listener,
                                WacErrorListener errorListener, boolean isFromSelf) {
        SllRemoteClient.getInstance(SDKManager
            .getInstance().getContext()).loadLoanGroup("life", listener, errorListener, isFromSelf);
    }
}
