package com.jalvotra.financessdk.app.presenter;

import com.jalvotra.financessdk.app.fragment.FpListFragment;
import com.jalvotra.financessdk.data.DisplayItem;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.FpTabDataBean;

import java.util.ArrayList;

import rx.Observable;

/**
 * A product list's presenter: the product classifies of the shelf, each turned into rows by the
 * fragment; 444 on an error, 400 when there is nothing.
 */
public class DefaultFpListPresenter extends AbListFragmentPresenter<FpTabDataBean, FpListFragment> {

    public DefaultFpListPresenter(FpListFragment fragment) {
        super(fragment);
    }

    @Override
    protected Observable<FpTabDataBean> getDataObservable() {
        return DataObservables.getFpTabData(0);
    }

    @Override
    protected Observable<FpTabDataBean> getRefreshObservable() {
        return DataObservables.getFpTabData(3);
    }

    @Override
    protected ArrayList<DisplayItem> convertToDisplayItems(FpTabDataBean tabData, boolean error) {
        ArrayList<DisplayItem> displayItems = new ArrayList<DisplayItem>();
        if (error) {
            displayItems.add(new DisplayItem(444, null));
        } else if (tabData == null || tabData.getClassifies() == null || tabData.getClassifies().isEmpty()) {
            displayItems.add(new DisplayItem(400, null));
        } else {
            displayItems.addAll(fragment.onConvertRawDataToDisplayItems(tabData.getClassifies()));
        }
        return displayItems;
    }
}
