package com.jalvotra.financessdk.app.presenter;

import android.text.TextUtils;

import com.finance.asset.data.entity.WelfareBean;
import com.jalvotra.financessdk.app.fragment.RecommendFragment;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.manager.SwitchManager;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.FpTabDataBean;

import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The recommend tab's presenter: the shelf's product classifies, and for a new user (isNewer) the
 * welfare promotion among the newcomer products.
 */
public class RecommendPresenter extends DefaultBannerFpListPresenter {
    public boolean isNewer;

    private final RecommendFragment recommendFragment;

    public RecommendPresenter(RecommendFragment fragment) {
        super(fragment);
        this.recommendFragment = fragment;
    }

    @Override
    protected ArrayList<DisplayItem> convertToDisplayItems(FpTabDataBean tabData, boolean error) {
        ArrayList<DisplayItem> items = super.convertToDisplayItems(tabData, error);
        if (!error && isNewer) {
            loadWelfare();
        }
        return items;
    }

    private void loadWelfare() {
        if (!SwitchManager.getInstance().isWelfareEnabled()) {
            return;
        }
        recommendFragment.dataSubscription.add(DataObservables.getWelfare(3)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WelfareBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(WelfareBean welfare) {
                        if (welfare != null && !TextUtils.isEmpty(welfare.getContentSrc())) {
                            recommendFragment.promoItem.setData(welfare);
                            ((RecommendFragment.RecommendListAdapter) recommendFragment.fpAdapter)
                                    .insertItem(recommendFragment.promoItem);
                        }
                    }
                }));
    }
}
