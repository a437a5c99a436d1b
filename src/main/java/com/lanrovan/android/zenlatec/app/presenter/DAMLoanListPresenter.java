/*
 * Loads the loan group list through DAMLoanListModel and reports to DAMLoanListView. The view gets
 * its loading state first, then either the list from the response or the error.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.app.model.DAMLoanListModel;
import com.lanrovan.android.zenlatec.app.view.DAMLoanListView;
import com.lanrovan.android.zenlatec.app.vo.listdata.ListLoanGroup;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class DAMLoanListPresenter {

    private DAMLoanListModel model;
    private DAMLoanListView view;

    /**
     * Uses a new DAMLoanListModel; the two-argument constructor lets a caller supply its own
     * model.
     */
    public DAMLoanListPresenter(DAMLoanListView view) {
        this(view, new DAMLoanListModel());
    }

    public DAMLoanListPresenter(DAMLoanListView view, DAMLoanListModel model) {
        this.view = view;
        this.model = model;
    }

    /**
     * forceRefresh is only passed through to the model. The view receives response.getList(), not
     * the ListLoanGroup wrapper.
     */
    public void loadLoanList(boolean forceRefresh) {
        view.showLoanLoading();
        model.loadLoanList(new Response.Listener<ListLoanGroup>() {
            @Override
            public void onResponse(ListLoanGroup response) {
                view.onLoanGroupsLoaded(response.getList());
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                view.onLoanGroupsLoadFailed(error);
            }
        }, forceRefresh);
    }
}
