/*
 * Lists 理财金 positions on top of PositionDetailFragment, turning category beans into typed
 * DisplayItems and putting a welfare ad row at the top once one has loaded. loadWelfare runs on
 * the first display and on every refresh. It stores its result in the shared welfareItem field,
 * which both onConvertRawDataToDisplayItems and the adapter read, and inserts that item into the
 * live adapter list or removes it. LicaijinMoneyAdapter maps types 800, 1400, 1500 and 1600 to
 * their own views and every other type to position detail rows.
 */
package com.jalvotra.financessdk.app.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.FinanceWebViewSDK;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.presenter.AbListFragmentPresenter;
import com.jalvotra.financessdk.app.presenter.LiCaiJinPresenter;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.manager.SwitchManager;
import com.finance.asset.presentation.widget.BaseAdapterHelper;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.jalvotra.financessdk.widget.FpLicaijinHeadView;
import com.jalvotra.financessdk.widget.FpLicaijinPositionDetailItemView;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.FpClassifyBean;
import com.finance.shelf.data.entity.FpItemBean;
import com.finance.asset.data.entity.WelfareBean;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 理财金列表
 */
public class LiCaiJinFragment extends PositionDetailFragment {
    //添加头部广告
    private DisplayItem welfareItem = new DisplayItem(1600, null);

    @Override
    protected AbListFragmentPresenter injectPresenter() {
        return new LiCaiJinPresenter(this);
    }

    @Override
    public ArrayList<DisplayItem> onConvertRawDataToDisplayItems(ArrayList<FpClassifyBean> bizBeans) {
        ArrayList<DisplayItem> items = new ArrayList<DisplayItem>();
        // A null or empty list gives a single 400 item, which hasEmptyItem in the adapter looks
        // for.
        if (bizBeans!=null && bizBeans.size() >= 1) {
            boolean isAddHead = false;
            int cateSize = bizBeans.size();
            for (int i=0; i<cateSize; i++) {
                FpClassifyBean classifyBean = bizBeans.get(i);
                // Categories of type 1 map to 800 rows; every other category type maps to 900.
                int type = 1 == classifyBean.getType() ? 800 : 900;
                ArrayList<FpItemBean> itemBeanList = classifyBean.getProducts();
                int size = itemBeanList!=null?itemBeanList.size():0;
                for (int j=0; j<size; j++) {
                    FpItemBean iterm = itemBeanList.get(j);
                    DisplayItem displayItem = new DisplayItem(type, iterm);
                    items.add(displayItem);
                    if (j != size - 1) {
                        DisplayItem divider = new DisplayItem(700, null);
                        items.add(divider);
                    }
                }
                // The intro (1500) and title (1400) items are appended once, right after the
                // products of the first non-empty type-1 category. Example: [type 1 with p1, p2;
                // type 2 with p3] with welfare loaded gives [1600, 800 p1, 700, 800 p2, 1500,
                // 1400, 900 p3].
                if (isAddHead == false && size > 0 && 800 == type) {
                    DisplayItem intro = new DisplayItem(1500, null);
                    items.add(intro);

                    DisplayItem title = new DisplayItem(1400, null);
                    items.add(title);

                    // The ad row is only added here if welfare data has already arrived; otherwise
                    // setHeaderItem adds it later.
                    if(welfareItem.getData() != null) {
                        items.add(0, welfareItem);
                    }

                    isAddHead = true;
                }
            }
        } else {
            DisplayItem head = new DisplayItem(400, null);
            items.add(head);
        }
        return items;
    }

    @Override
    protected void recordItemClickAction(String action, int position) {
        // The action is recorded under the fixed code 5955; the position is not used.
        JalvotraFundEnv.getActionRecord().record(5955,action);
    }

    @Override
    protected FpListAdapter onCreateFpListAdapter() {
        return new LicaijinMoneyAdapter();
    }

    @Override
    protected void onInitDisplayData() {
        super.onInitDisplayData();
        // Runs after the superclass has started its own load, and each call adds another
        // subscription to getSubscription().
        loadWelfare();
    }

    @Override
    protected void startRefreshDisplayData() {
        super.startRefreshDisplayData();
        loadWelfare();
    }

    private void loadWelfare() {
        // With the switch off, no request is made and welfareItem keeps whatever data it already
        // had, which starts as null.
        if (SwitchManager.getInstance().isWelfareEnabled()) {
            getSubscription().add(
                    DataObservables.getWelfare(3)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<WelfareBean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable throwable) {

                                }

                                @Override
                                public void onNext(WelfareBean welfareBean) {
                                    // A bean is only used if it is non-null, reports a supported
                                    // type and has a non-empty content source.
                                    if (welfareBean!=null &&
                                            welfareBean.isAppSupportType() &&
                                            !TextUtils.isEmpty(welfareBean.getContentSrc())) {
                                        welfareItem.setData(welfareBean);
                                        // Before the adapter exists, the data waits in welfareItem
                                        // and the next conversion places the row.
                                        if (fpAdapter != null) {
                                            ((LicaijinMoneyAdapter)fpAdapter).setHeaderItem(welfareItem);
                                        }
                                    } else {
                                        // Clearing the data also stops later conversions from
                                        // re-adding the row.
                                        welfareItem.setData(null);
                                        if (fpAdapter != null) {
                                            fpAdapter.removeItem(welfareItem);
                                        }
                                    }
                                }
                            })
            );
        }
    }

    public class LicaijinMoneyAdapter extends PositionDetailFragment.PositionAdapter {
        /**
         * The lock is only taken in setHeaderItem, around its write to items.
         */
        private ReentrantLock dataLock = new ReentrantLock();
        @Override
        protected View createViewForType(int viewType, View convertView, ViewGroup parent, DisplayItem data) {
            switch (viewType) {
                case 800 : {
                    convertView = createFundPositionHeadView(convertView, parent,data);
                    break;
                }
                case 1400: {
                    convertView = createTitleView(convertView, parent);
                    break;
                }
                case 1500: {
                    convertView = createIntroView(convertView, parent);
                    break;
                }
                case 1600: {
                    convertView = createAdView(convertView, parent);
                    break;
                }
                default : {
                    convertView = createPositionDetailView(convertView, parent,data);
                    break;
                }
            }
            return convertView;
        }

        /**
         * Scans items for the 400 item that the conversion produces for an empty result.
         */
        private boolean hasEmptyItem() {
            for (int i=0; i<items.size(); i++) {
                DisplayItem item = items.get(i);
                if (item.getType() == 400) {
                    return true;
                }
            }
            return false;
        }

        public void setHeaderItem(DisplayItem welfareItem) {
            // In the empty state no ad row is inserted, so the empty view stays the only item.
            if (hasEmptyItem() == false) {
                dataLock.lock();
                try {
                    // If welfareItem is already present, index 0 is overwritten with it. Otherwise
                    // it is inserted in front, and every row moves down by one.
                    if (items.contains(welfareItem)){
                        items.set(0,welfareItem);
                    } else {
                        items.add(0,welfareItem);
                    }
                }finally {
                    dataLock.unlock();
                }
                // The list is notified after the lock is released, and only when something was
                // written.
                notifyDataSetChanged();
            }
        }

        @Override
        protected View createEmptyView(View convertView, ViewGroup parent, DisplayItem data) {
            // convertView is ignored, so the empty layout is inflated again on each call.
            BaseAdapterHelper helper = new BaseAdapterHelper(parent.getContext(), parent, R.layout.fin_sdk_position_licaijin_empty);
            return helper.getView();
        }

        protected View createPositionDetailView(View convertView, ViewGroup parent, DisplayItem data) {
            // A recycled FpLicaijinPositionDetailItemView is rebound; any other recycled view is
            // replaced.
            convertView = convertView instanceof FpLicaijinPositionDetailItemView ?
                    ((FpLicaijinPositionDetailItemView)convertView).bindDisplayItem(data) : new FpLicaijinPositionDetailItemView(parent).bindDisplayItem(data);
            return convertView;
        }

        protected View createIntroView(View convertView, ViewGroup parent) {
            int type = -1;
            // Views made here carry their type under the fin_sdk_view_type tag. An untagged view
            // or one of another type is discarded, so BaseAdapterHelper.get inflates the intro
            // layout instead of reusing a different row.
            if (convertView!=null && convertView.getTag(R.id.fin_sdk_view_type)!=null) {
                type = (int) convertView.getTag(R.id.fin_sdk_view_type);
            }
            if (1500 != type) {
                convertView = null;
            }
            BaseAdapterHelper helper = BaseAdapterHelper.get(parent.getContext(), convertView, parent, R.layout.fin_sdk_licaijin_intro_view);
            // Tagging the view with 1500 lets the next call recognise it as reusable.
            convertView = helper.setTag(R.id.fin_sdk_view_type, 1500).getView();
            return convertView;
        }

        protected View createTitleView(View convertView, ViewGroup parent) {
            int type = -1;
            // Uses the same tag check as createIntroView, but for type 1400 and the title layout.
            if (convertView!=null && convertView.getTag(R.id.fin_sdk_view_type)!=null) {
                type = (int) convertView.getTag(R.id.fin_sdk_view_type);
            }
            if (1400 != type) {
                convertView = null;
            }
            BaseAdapterHelper helper = BaseAdapterHelper.get(parent.getContext(), convertView, parent, R.layout.fin_sdk_licaijin_title_view);
            convertView = helper.setTag(R.id.fin_sdk_view_type, 1400).getView();
            return convertView;
        }

        @Override
        protected View createFundPositionHeadView(View convertView, ViewGroup parent, DisplayItem data) {
            // A recycled FpLicaijinHeadView is rebound; any other recycled view is replaced.
            convertView = convertView instanceof FpLicaijinHeadView ?
                    ((FpLicaijinHeadView)convertView).bindDisplayItem(data) : new FpLicaijinHeadView(parent).bindDisplayItem(data);
            return convertView;
        }

        protected View createAdView(View convertView, ViewGroup parent) {
            int type = -1;
            // Uses the same tag check as the intro and title views, so only a view tagged 1600 is
            // reused.
            if (convertView!=null && convertView.getTag(R.id.fin_sdk_view_type)!=null) {
                type = (int) convertView.getTag(R.id.fin_sdk_view_type);
            }
            if (1600 != type) {
                convertView = null;
            }
             // The ad view is inflated only when it is new. Its image and link are bound on every
             // call, so a reused view shows the current data.
             if (convertView == null) {
                 //TODO:初次创建的时候怎样通过BaseAdapterHelper来创建？
                 convertView = LayoutInflater.from(getContext()).inflate(R.layout.fin_sdk_licaijin_ad_view, null);
                 convertView.setTag(R.id.fin_sdk_view_type, 1600);
             }
                 // Reads the fragment's welfareItem rather than a parameter; this is the same
                 // object that the conversion and setHeaderItem put in the list.
                 Object dataObj = welfareItem.getData();
                 // Without welfare data, no image and no click action are bound.
                 if (dataObj != null) {
                     String url = ((WelfareBean)welfareItem.getData()).getContentSrc();
                     final String href = ((WelfareBean)welfareItem.getData()).getContentHref();
                     ImageUtil.loadImage(getContext(), url, ((ImageView)convertView.findViewById(R.id.iv_licaijin_ad)));
                     // A new listener is set on every bind, so the click opens the href of the
                     // data bound most recently.
                     convertView.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             FinanceWebViewSDK.start(getContext(), href);
                         }
                     });
                 }
            return convertView;
        }
    }
}
