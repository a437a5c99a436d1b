/*
 * Forwards a request for the grouped loan list to DAMRemoteClient, with the reply going to the
 * given listeners and the progress dialog shown as the caller chooses.
 */
package com.lanrovan.android.zenlatec.app.model;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.app.vo.listdata.ListLoanGroup;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class DAMLoanListModel {

    public void loadLoanList(Response.Listener<ListLoanGroup> successListener, WacErrorListener errorListener, boolean isShowProgressDialog) {
        DAMRemoteClient.getLoanGroupList(successListener, errorListener, isShowProgressDialog);
    }
}
