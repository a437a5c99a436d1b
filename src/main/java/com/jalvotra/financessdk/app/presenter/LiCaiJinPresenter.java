package com.jalvotra.financessdk.app.presenter;

import com.jalvotra.financessdk.app.fragment.LiCaiJinFragment;
import com.jalvotra.financessdk.data.DisplayItem;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.FpTabDataBean;

import java.util.ArrayList;

import rx.Observable;

/**
 * Loads the finance gold position ("dataId", 203 by default); the fragment turns its classifies
 * into rows, and an empty answer into its empty row.
 */
public class LiCaiJinPresenter extends PositionDetailFpPresenter {

    public LiCaiJinPresenter(LiCaiJinFragment fragment) {
        super(fragment);
    }

    @Override
    protected Observable<FpTabDataBean> load(int source) {
        return DataObservables.getPositionDetail(fragment.getTabIdFromArguments(), source);
    }

    @Override
    protected ArrayList<DisplayItem> convertToDisplayItems(FpTabDataBean data, boolean error) {
        if (error || data == null) {
            ArrayList<DisplayItem> items = new ArrayList<DisplayItem>();
            items.add(new DisplayItem(444, null));
            return items;
        }
        return fragment.onConvertRawDataToDisplayItems(data.getClassifies());
    }
}
