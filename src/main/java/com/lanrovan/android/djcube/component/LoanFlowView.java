/*
 * Shows the home-page loan product list, reading the cache as soon as it is constructed and
 * loading the network list on refresh. Both paths store and read one fixed key, and remote results
 * overwrite it even when they are empty. Because of that, an empty response also hides the view on
 * the next cache read. Binding shows the block with a fixed title and the products, or hides it
 * when there are none; clicks report analytics and send the product's apply link to the SDK's
 * click handler.
 */
package com.lanrovan.android.djcube.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.lanrovan.android.djcube.DJCubeSDKManager;
import com.lanrovan.android.djcube.component.adapter.LoanItemModuleAdapter;
import com.lanrovan.android.djcube.entity.Clickable;
import com.lanrovan.android.djcube.entity.LoanItem;
import com.lanrovan.android.djcube.entity.LoanListResult;
import com.lanrovan.android.djcube.util.JsonObjectBuilder;
import com.lanrovan.android.djcube.util.MapBuilder;
import com.lanrovan.android.djcube.util.PointUtil;

import java.util.List;

public class LoanFlowView extends BaseFlowView<LoanListResult, LoanItem> {

    public LoanFlowView(Context context) {
        super(context);
        init();
    }

    public LoanFlowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoanFlowView(Context context,
                        @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Runs after the superclass constructor has finished, so the cache read starts on a built
        // view; its data comes back later through showCache.
        loadCache();
    }

    @Override
    public void onMoreClick(String url) {
        PointUtil.track("click_loans_more_on_home_page");
        DJCubeSDKManager.getInstance().getClickHandler().onClick(new Clickable(url, false, false));
    }

    @Override
    public void onItemClick(LoanItem item) {
        if (item != null) {
            // The same id and name are sent twice: once as JSON with the id under the _str key,
            // and once as a point map.
            PointUtil.reportJson("click_loans_on_home_page",
                    new JsonObjectBuilder()
                            .put("wjf_product_id_str", String.valueOf(item.id))
                            .put("wjf_product_name", item.name)
                            .build());
            PointUtil.reportPoint("click_loans_on_home_page",
                    new MapBuilder()
                            .put("wjf_product_id", String.valueOf(item.id))
                            .put("wjf_product_name", item.name)
                            .build());

            DJCubeSDKManager.getInstance().getClickHandler().onClick(new Clickable(item.applyUrl, false, false));
        }
    }

    @Override
    public void showRemote(LoanListResult data) {
        if (data != null && data.getProductList() != null && !data.getProductList().isEmpty()) {
            setShouldRetry(false);
            saveCache("CACHE_HOME_LOAN_LIST_1", data);
            reportLoanExposure(data.getProductList());
        } else {
            setShouldRetry(true);
            // An empty response replaces the cache with an empty result, so old products are not
            // shown from cache later.
            saveCache("CACHE_HOME_LOAN_LIST_1", new LoanListResult());
        }
        // Runs for both branches; bindData hides the view when data is null or has no products.
        bindData(data);
    }

    @Override
    public void showCache(LoanListResult data) {
        bindData(data);
    }

    private void reportLoanExposure(List<LoanItem> items) {
        for (LoanItem item : items) {
            PointUtil.trackWithParams("show_loan", new MapBuilder()
                    .put("wjf_product_id_str", String.valueOf(item.id))
                    .put("wjf_product_name", item.name)
                    .build());
        }
    }

    private void bindData(LoanListResult data) {
        if (data != null && data.getProductList() != null && !data.getProductList().isEmpty()) {
            setTitle("精选贷款");
            setShown(true);
            setClickMoreLink(data.moreUrl);
            setAdapter(new LoanItemModuleAdapter(getContext(), data.getProductList()));
        } else {
            setShown(false);
        }
    }

    @Override
    public void loadCache() {
        // This is the key that showRemote writes.
        loadStoredByKey("CACHE_HOME_LOAN_LIST_1", LoanListResult.class);
    }

    @Override
    public void refresh() {
        loadRemoteWithConverter("/dj/loan/v2/loan-list", null, LoanListResult.class);
    }

    @Override
    public void showError(Throwable t) {
        setShouldRetry(true);
    }
}
