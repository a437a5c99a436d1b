/*
 * Base list fragment for product shelves: it inflates a pull-to-refresh ListView, hands data
 * loading to a presenter, and supplies an adapter for category, sold-out and placeholder rows.
 * onViewCreated sets things up in a fixed order: views, presenter, pull handler, adapter, the
 * onSetupListView hook, setAdapter, then onInitDisplayData. Subclasses can therefore count on the
 * adapter existing in the hook and on the presenter existing once loading starts. A pull and every
 * onFragmentShow call startRefreshDisplayData, which goes to the presenter. Subclasses turn
 * categories into rows in onConvertRawDataToDisplayItems and keep their Rx subscriptions in
 * dataSubscription.
 */
package com.jalvotra.financessdk.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.FinanceWebViewSDK;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.BaseListAdapter;
import com.jalvotra.financessdk.app.presenter.AbListFragmentPresenter;
import com.jalvotra.financessdk.app.presenter.DefaultFpListPresenter;
import com.jalvotra.financessdk.data.DisplayItem;
import com.finance.asset.presentation.widget.BaseAdapterHelper;
import com.jalvotra.financessdk.widget.FpSoldOutView;
import com.lanrovan.android.financelib.widget.PtrClassicFrameLayoutExt;
import com.finance.shelf.presentation.widget.PullToRefreshHeader;
import com.sdk.finances.http.model.FpClassifyBean;
import com.finance.shelf.data.entity.FpItemBean;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public abstract class FpListFragment extends BaseFragment
    implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    public static final String DATA_ID = "dataId";
    public static final int DEFAULT_TAB_ID = 1;
    public static final int DATA_REQUEST_DEBOUNCE_TIME = 1;

    public final String TAG = getClass().getSimpleName();

    public PtrClassicFrameLayoutExt pullRefreshView;
    public ListView fpListView;
    public FpListAdapter fpAdapter;
    protected AbListFragmentPresenter presenter;
    protected OnListViewReadyListener onListViewReadyListener;
    /**
     * -1 means the argument has not been read yet; see getTabIdFromArguments.
     */
    private int tabId = -1;
    private boolean isFirstVisible = true;

    /**
     * Cleared, not unsubscribed, in onDestroyView, so subclasses can keep adding to it after the
     * view is recreated.
     */
    public CompositeSubscription dataSubscription = new CompositeSubscription();

    public abstract ArrayList<DisplayItem> onConvertRawDataToDisplayItems(
        ArrayList<FpClassifyBean> result);

    @Override
    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fin_sdk_fp_list_fragment, null);
    }

    protected AbListFragmentPresenter injectPresenter() {
        return new DefaultFpListPresenter(this);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fpListView = (ListView) findViewById(R.id.pull_refresh_listview);
        pullRefreshView = (PtrClassicFrameLayoutExt) findViewById(R.id.pull_refresh_scrollview);
        fpListView.setOnItemClickListener(this);
        fpListView.setOnScrollListener(this);

        // Created before onInitDisplayData and before any pull can reach startRefreshDisplayData,
        // both of which call it.
        presenter = injectPresenter();

        if (pullRefreshView != null) {
            PullToRefreshHeader header = new PullToRefreshHeader(getActivity());
            pullRefreshView.setHeaderView(header);
            pullRefreshView.addPtrUIHandler(header);
            pullRefreshView.setPtrHandler(new PtrDefaultHandler() {
                @Override public void onRefreshBegin(PtrFrameLayout frame) {
                    FpListFragment.this.startRefreshDisplayData();
                }
            });
        }

        fpAdapter = onCreateFpListAdapter();
        // Runs after the adapter is created but before setAdapter, so the hook sees the list
        // before it gets its adapter.
        onSetupListView(fpListView);
        if (null != fpListView) {
            fpListView.setAdapter(fpAdapter);
        }
        onInitDisplayData();
    }

    protected void onSetupListView(ListView listView) {
        if (null != onListViewReadyListener) {
            onListViewReadyListener.onListViewReady(listView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // CompositeSubscription.clear unsubscribes everything held, such as a countdown timer, and
        // leaves the composite usable.
        dataSubscription.clear();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // The item is read through the AdapterView's own adapter, so pos already accounts for any
        // header views on the list.
        Object obj = adapterView.getAdapter().getItem(pos);
        if (obj instanceof DisplayItem) {
            DisplayItem item = (DisplayItem) obj;
            //点击产品项
            if ((item).getData() instanceof FpItemBean) {
                String code = ((FpItemBean) item.getData()).getCode();
                int type = ((FpItemBean) item.getData()).getType();
                recordItemClickAction(code, type);

                gotoDetail(((FpItemBean) item.getData()).getUrl());
            } else if (500 == item.getType()) {
                onFooterClick(view, pos);
            }
        }
    }

    protected void recordItemClickAction(String code, int productType) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("code", code);
        // The product type is sent as its decimal string.
        param.put("type", productType + "");
        JalvotraFundEnv.getActionRecord().record(5332,
            param);

    }

    protected void gotoDetail(String url) {
        FinanceWebViewSDK.start(getContext(), url);
    }

    /**
     * 底部点击事件处理
     */
    protected void onFooterClick(View footerView, int position) {

    }

    public int getTabIdFromArguments() {
        // Reads the argument once and caches it; with no arguments or no DATA_ID key, the default
        // 1 is used.
        if (-1 == tabId) {
            if (getArguments() != null) {
                tabId = getArguments().getInt(DATA_ID, DEFAULT_TAB_ID);
            } else {
                tabId = DEFAULT_TAB_ID;
            }
        }
        return tabId;
    }

    protected void onInitDisplayData() {
        presenter.initData();
    }

    protected void startRefreshDisplayData() {
        presenter.refreshData();
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // By default every show refreshes, the first one included; subclasses can override
        // needRefreshWhenResume to skip it.
        if (needRefreshWhenResume()) {
            startRefreshDisplayData();
        }
        isFirstVisible = false;
    }

    protected boolean needRefreshWhenResume() {
        return true;
    }

    /**
     * 停止下拉刷新
     */
    public void stopRefreshLoading() {
        // Finishes only a refresh that is running, so calling this after a load that was not
        // pulled does nothing.
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.refreshComplete();
        }
    }

    /**
     * 初始化adapter
     */
    protected FpListAdapter onCreateFpListAdapter() {
        return new FpListAdapter();
    }

    public void setOnListViewReadyListener(
        OnListViewReadyListener onListViewReadyListener) {
        this.onListViewReadyListener = onListViewReadyListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Glide requests pause while the user drags or the list flings, and resume once scrolling
        // is idle.
        if (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            Glide.with(getContext()).pauseRequests();
        } else if (scrollState == SCROLL_STATE_IDLE) {
            Glide.with(getContext()).resumeRequests();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
        int totalItemCount) {

    }

    public class FpListAdapter extends BaseListAdapter {

        @Override protected String getDescription(DisplayItem item) {
            // Tags are joined with single spaces, e.g. ["A", "B"] gives "A B"; a non-category row
            // has no tags and gives an empty string.
            return joinTags(getTags2(item));
        }

        /**
         * Rebinds a recycled sold-out view or builds a new one.
         */
        protected View createSoldOutView(View convertView, ViewGroup parent, DisplayItem item) {
            if (convertView instanceof FpSoldOutView) {
                return ((FpSoldOutView) convertView).bindSoldOut(item);
            } else {
                return new FpSoldOutView(parent).bindSoldOut(item);
            }
        }

        @Override protected View createPlaceholderView(View convertView, ViewGroup parent,
            DisplayItem item) {
            // Inflates a fresh layout on each call; convertView is not reused for placeholder
            // rows.
            final BaseAdapterHelper helper = new BaseAdapterHelper(parent.getContext(), parent,
                R.layout.fin_sdk_previous_saled_products_item);
            return helper.getView();
        }

        @Override
        protected int getLineColor(DisplayItem item) {
            // The header line color comes from the category's flagColor. Color.parseColor throws
            // IllegalArgumentException on a value it cannot parse. Non-category items, an empty
            // flag or an unparseable one give white.
            if (item.getData() instanceof FpClassifyBean) {
                FpClassifyBean.BusinessCompBean bcb =
                    ((FpClassifyBean) item.getData()).getBusinessComp();
                if (bcb != null && !TextUtils.isEmpty(bcb.getFlagColor())) {
                    try {
                        return Color.parseColor(bcb.getFlagColor());
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
            return Color.WHITE;
        }

        @Override
        protected String getTitle3(DisplayItem item) {
            if (item.getData() instanceof FpClassifyBean) {
                return ((FpClassifyBean) item.getData()).getName();
            }
            return "";
        }

        /**
         * Null for non-category rows; joinTags treats that as no tags.
         */
        protected List<String> getTags2(DisplayItem item) {
            if (item.getData() instanceof FpClassifyBean) {
                return ((FpClassifyBean) item.getData()).getTags();
            }

            return null;
        }

        private String joinTags(List<String> tags) {
            StringBuffer buffer = new StringBuffer(10);
            if (tags == null) {
                return buffer.toString();
            }

            for (int i = 0; i < tags.size(); ++i) {
                if (i == 0) {
                    buffer.append(tags.get(i));
                } else {
                    buffer.append(" ").append(tags.get(i));
                }
            }
            return buffer.toString();
        }
    }

    public interface OnListViewReadyListener {
        void onListViewReady(ListView listView);
    }

    public static long parseLong(String str) {
        // Returns 0 for null, non-numeric or out-of-range text, such as a digit run longer than a
        // long can hold, instead of throwing.
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
