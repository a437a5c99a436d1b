/*
 * Shows fund categories as a list on top of BannerFpListFragment. onSetupListView adds the header
 * views to fpListView, adding the stock-index headers only when SwitchManager allows, and gives
 * the announcement view to announceViewManager, whose add and remove callbacks reorder the
 * headers. onConvertRawDataToDisplayItems flattens the category beans into typed DisplayItems with
 * spacer items between them, and FundListAdapter turns each type into a view. updateStockIndex
 * pushes later data into the stock-index header and does nothing if that header was never created.
 */
package com.jalvotra.financessdk.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.presenter.AbListFragmentPresenter;
import com.jalvotra.financessdk.app.presenter.FundListFpPresenter;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.manager.SwitchManager;
import com.finance.asset.presentation.widget.BaseAdapterHelper;
import com.jalvotra.financessdk.widget.FpFundView;
import com.jalvotra.financessdk.widget.FundRankButtonView;
import com.jalvotra.financessdk.widget.StockFundButtonView;
import com.jalvotra.financessdk.widget.StockIndexHeaderView;
import com.jalvotra.financessdk.widget.bulletin.AnnounceView;
import com.jalvotra.financessdk.widget.bulletin.AnnounceViewManager;
import com.sdk.finances.http.model.FpClassifyBean;
import com.finance.shelf.data.entity.FpItemBean;
import com.sdk.finances.http.model.StockIndexListBean;

import java.util.ArrayList;

/**
 * 基金列表
 */
public class FundListFragment extends BannerFpListFragment {
    private View fundRankButtonView;
    private View stockFundButtonView;
    /**
     * Stays null unless onSetupListView ran with the stock-index switch on; updateStockIndex and
     * onAdd both check for null.
     */
    public StockIndexHeaderView stockIndexHeaderView;
    private AnnounceView announceView;
    /**
     * Created with the fragment, but its creator and listeners are only set once onSetupListView
     * finds fpListView.
     */
    public AnnounceViewManager announceViewManager = new AnnounceViewManager();

    @Override
    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so no parent layout params are applied here; the caller
        // decides where the view is attached.
        return inflater.inflate(R.layout.fin_sdk_fund_fragment, null);
    }

    @Override
    protected AbListFragmentPresenter injectPresenter() {
        return new FundListFpPresenter(this);
    }

    private boolean isStockIndexEnabled() {
        return SwitchManager.getInstance().isStockIndexEnabled();
    }

    @Override
    protected void onSetupListView(ListView listView) {
        super.onSetupListView(listView);
        // Checks fpListView rather than the listView argument; if the superclass left it null, no
        // headers, creator or listeners are set up.
        if (fpListView != null) {
            // Built even when the stock-index switch is off, but it is only added to the list
            // through the onAdd callback below.
            announceView = new AnnounceView(getContext());
            // ListView shows header views in the order they are added, so this order is stock fund
            // buttons, stock index, then fund rank buttons.
            if (isStockIndexEnabled()) {
                stockIndexHeaderView = new StockIndexHeaderView(getContext());
                stockFundButtonView = new StockFundButtonView(getContext());
                fundRankButtonView = new FundRankButtonView(getContext());
                fpListView.addHeaderView(stockFundButtonView);
                fpListView.addHeaderView(stockIndexHeaderView);
                fpListView.addHeaderView(fundRankButtonView);
            }
            // The creator hands out the one announceView instance built above, so the view the
            // manager shows is the same one the add and remove listeners move.
            announceViewManager.setViewCreator(new AnnounceViewManager.IAnnounceViewCreator() {
                @Override
                public AnnounceView create() {
                    return announceView;
                }
            });

            // the announcement goes above the other headers, so they are re-added after it
            announceViewManager.setAddListener(new AnnounceViewManager.OnAnnounceViewAddListener() {
                @Override
                public void onAdd() {
                    // Each header is null-checked because, with the stock-index switch off, only
                    // announceView is ever placed.
                    if (stockFundButtonView != null) {
                        fpListView.removeHeaderView(stockFundButtonView);
                    }
                    if (stockIndexHeaderView != null) {
                        fpListView.removeHeaderView(stockIndexHeaderView);
                    }
                    if (fundRankButtonView != null) {
                        fpListView.removeHeaderView(fundRankButtonView);
                    }
                    fpListView.addHeaderView(announceView);
                    if (stockFundButtonView != null) {
                        fpListView.addHeaderView(stockFundButtonView);
                    }
                    if (stockIndexHeaderView != null) {
                        fpListView.addHeaderView(stockIndexHeaderView);
                    }
                    if (fundRankButtonView != null) {
                        fpListView.addHeaderView(fundRankButtonView);
                    }
                }
            });
            announceViewManager.setRemoveListener(new AnnounceViewManager.OnAnnounceViewRemoveListener() {
                @Override
                public void onRemove() {
                    // Only the announcement is removed; the other headers keep their order.
                    fpListView.removeHeaderView(announceView);
                }
            });
        }
    }

    public void updateStockIndex(StockIndexListBean dataBean) {
        // Data that arrives while the switch is off, or before the header exists, is dropped.
        if (dataBean!=null && stockIndexHeaderView!=null) {
            stockIndexHeaderView.setData(dataBean);
        }
    }

    @Override
    public ArrayList<DisplayItem> onConvertRawDataToDisplayItems(ArrayList<FpClassifyBean> bizBeans) {
        ArrayList<DisplayItem> items = new ArrayList<DisplayItem>();
        // Example: categories A with two products and B with one give [100 A, p1, 700, p2, 600,
        // 100 B, p3].
        int cateSize = bizBeans.size();
        for (int i=0; i<cateSize; i++) {
            FpClassifyBean classifyBean = bizBeans.get(i);
            // The 600 item goes before each category except the first, so nothing comes before the
            // first title.
            if (i != 0) {
                DisplayItem divider = new DisplayItem(600, null);
                items.add(divider);
            }
            DisplayItem titleItem = new DisplayItem(100, classifyBean);
            items.add(titleItem);

            ArrayList<FpItemBean> itemBeanList = classifyBean.getProducts();
            // A category whose product list is null still gets its title item, but no rows.
            int size = itemBeanList!=null?itemBeanList.size():0;
            for (int j=0; j<size; j++) {
                FpItemBean iterm = itemBeanList.get(j);
                // The product's own type is the view type; a 10000 type is still drawn as a fund.
                DisplayItem fundItem = new DisplayItem(iterm.getType(), iterm);
                items.add(fundItem);
                // The 700 item goes between products only, never after the last one in a category.
                if (j < size - 1) {
                    DisplayItem lineItem = new DisplayItem(700, null);
                    items.add(lineItem);
                }
            }
        }
        return items;
    }

    @Override
    protected FpListAdapter onCreateFpListAdapter() {
        return new FundListAdapter();
    }

    public class FundListAdapter extends FpListAdapter {
        @Override
        protected View createViewForType(int viewType, View convertView, ViewGroup parent, DisplayItem data) {
            // Every type other than 10000 that reaches this method is drawn as an FpFundView.
            switch (viewType) {
                case 10000 : { // fund mark
                    // Only the tab's description (a String) is a mark; a product of type 10000 is a fund.
                    convertView = data.getData() instanceof String ?
                    createFundMarkView(convertView, parent, data) : createFundView(convertView, parent, data);
                    break;
                }
                default: {
                    convertView = createFundView(convertView, parent, data);
                    break;
                }
            }
            return convertView;
        }

        protected View createFundView(View convertView, ViewGroup parent, DisplayItem data) {
            // A recycled FpFundView is rebound; any other recycled view is replaced by a new
            // FpFundView.
            convertView = convertView instanceof FpFundView ?
            ((FpFundView)convertView).bindDisplayItem(data) : new FpFundView(parent).bindDisplayItem(data);
            return convertView;
        }

        protected View createFundMarkView(View convertView, ViewGroup parent, DisplayItem data) {
            // convertView is ignored, so the mark layout is inflated again on each call.
            BaseAdapterHelper helper = new BaseAdapterHelper(parent.getContext(), parent, R.layout.fin_sdk_fund_mark_item);
            helper.setText(R.id.tvFundMark, (String) data.getData());
            return helper.getView();
        }
    }
}
