package com.jalvotra.financessdk.app.presenter;

import android.text.TextUtils;

import com.jalvotra.financessdk.app.fragment.PositionDetailFragment;
import com.finance.shelf.data.entity.FpItemBean;
import com.jalvotra.financessdk.data.DisplayItem;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.CashedEntranceBean;
import com.sdk.finances.http.model.FpTabDataBean;
import com.sdk.finances.http.model.MipNumBean;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

/**
 * Loads one position's detail (the fragment's "dataId"). For fund positions (data type 1) the
 * fixed-plan count comes with it: the fund's header is followed by the plan button (1200), the
 * fund ad (1300) and a section space (1100). A page whose products were all paid back starts with
 * the paid-back entrance (1400).
 */
public class PositionDetailFpPresenter extends AbListFragmentPresenter<FpTabDataBean, PositionDetailFragment> {

    public PositionDetailFpPresenter(PositionDetailFragment fragment) {
        super(fragment);
    }

    @Override
    protected Observable<FpTabDataBean> getDataObservable() {
        return load(0);
    }

    @Override
    protected Observable<FpTabDataBean> getRefreshObservable() {
        return load(3);
    }

    protected Observable<FpTabDataBean> load(int source) {
        Observable<FpTabDataBean> detail = DataObservables.getPositionDetail(fragment.getTabIdFromArguments(), source);
        if (1 != fragment.getDataType()) {
            return detail;
        }
        Observable<MipNumBean> mipNum = DataObservables.getMipNum(source).onErrorReturn(new Func1<Throwable, MipNumBean>() {
            @Override
            public MipNumBean call(Throwable throwable) {
                return null;
            }
        });
        return Observable.zip(detail, mipNum, PositionDetailFragment.FpTabDataBeanParcel.createCombiner());
    }

    @Override
    protected ArrayList<DisplayItem> convertToDisplayItems(FpTabDataBean data, boolean error) {
        ArrayList<DisplayItem> items = new ArrayList<DisplayItem>();
        if (error || data == null) {
            items.add(new DisplayItem(444, null));
            return items;
        }
        MipNumBean mipNum = data instanceof PositionDetailFragment.FpTabDataBeanParcel
                ? ((PositionDetailFragment.FpTabDataBeanParcel) data).getMipNum() : null;
        CashedEntranceBean cashed = !TextUtils.isEmpty(data.getCashedListUrl()) && data.isHasAllCashed()
                ? new CashedEntranceBean(data.getCashedListUrl()) : null;
        if (data.getClassifies() == null || data.getClassifies().isEmpty()) {
            items.add(new DisplayItem(400, mipNum != null ? mipNum : cashed));
            return items;
        }
        if (cashed != null) {
            items.add(new DisplayItem(1400, cashed));
        }
        for (DisplayItem item : fragment.onConvertRawDataToDisplayItems(data.getClassifies())) {
            items.add(item);
            if (item.getType() == 800 && mipNum != null) {
                items.add(new DisplayItem(1200, mipNum));
                PositionDetailFragment.FundADInfo adInfo = PositionDetailFragment.FundADInfo.fromItem(
                        (FpItemBean) item.getData());
                if (adInfo != null) {
                    items.add(new DisplayItem(1300, adInfo));
                }
                items.add(new DisplayItem(1100, null));
            }
        }
        return items;
    }
}
