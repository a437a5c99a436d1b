/*
 * Shows the home-page service icons in a grid, read from cache when the view is built and from the
 * network on refresh, both under the same location URL. Each bind reuses one lazily created
 * adapter, swaps in the new tabs, and then resizes this view to fit whole rows. Remote results are
 * reported as exposures before binding. Tapping a tab reports analytics and sends its link to the
 * SDK's click handler. Null or empty results leave the grid as it was, and network errors fall
 * through to the base toast.
 */
package com.lanrovan.android.djcube.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.djcube.R;
import com.lanrovan.android.djcube.DJCubeSDKManager;
import com.lanrovan.android.djcube.component.adapter.ServerAdapter;
import com.lanrovan.android.djcube.entity.Clickable;
import com.lanrovan.android.djcube.entity.ServerResult;
import com.lanrovan.android.djcube.entity.ServerTab;
import com.lanrovan.android.djcube.entity.request.ServiceRequest;
import com.lanrovan.android.djcube.util.DimenUtils;
import com.lanrovan.android.djcube.util.PointUtil;

import java.util.List;

/**
 * 功能：服务项
 */
public class ServiceGridView extends ViewModuleImpl<ServerResult> implements AdapterView.OnItemClickListener {

    private GridView gridView;
    private ServerAdapter adapter;

    public ServiceGridView(Context context) {
        super(context);
    }

    public ServiceGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ServiceGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getResourceId() {
        return R.layout.view_service_grid;
    }

    @Override
    public void initViews() {
        // Called from the superclass constructor, so gridView and adapter must stay without
        // initializers, or they would be reset afterwards.
        gridView = (GridView) findViewById(R.id.GridView_Server);
        loadCache();
    }

    private void bindServers(ServerResult result) {
        if (result != null && result.materials != null && !result.materials.isEmpty()) {
            setShown(true);
            // The adapter and click listener are attached once; later binds only replace the tabs.
            if (adapter == null) {
                adapter = new ServerAdapter(getContext());
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(this);
            }
            final List<ServerTab> list = result.materials;
            adapter.setTabs(list);
            // The resize is posted to run later instead of inside this bind, and it sets this
            // view's height, not the grid's.
            gridView.post(new Runnable() {
                @Override
                public void run() {
                    // This assumes 4 per row and rounds up. For example, 8 tabs give 2
                    // rows, or 160dp. 6 tabs give 2 rows, so a partial row keeps its height.
                    int rows = (list.size() + 3) / 4;
                    int rowHeight = DimenUtils.dp2px(getContext(), 80.0f);
                    int height = rows * rowHeight;
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.height = height;
                    setLayoutParams(params);
                }
            });
        }
    }

    @Override
    public void showRemote(ServerResult data) {
        // reportExposure applies the same null and empty checks as bindServers, so exposures are
        // only logged for results that get bound.
        reportExposure(data);
        bindServers(data);
    }

    @Override
    public void showCache(ServerResult cache) {
        bindServers(cache);
    }

    @Override
    public void loadCache() {
        // The cache key is the same string that refresh requests.
        loadCacheByClass(getUrl(), ServerResult.class);
    }

    @Override
    public void refresh() {
        loadRemote(getUrl(), ServerResult.class);
    }

    private void reportExposure(ServerResult result) {
        if (result != null && result.materials != null && !result.materials.isEmpty()) {
            for (ServerTab item : result.materials) {
                if (item != null) {
                    // Each tab sends two events with the same typeCode under different keys.
                    PointUtil.reportSkyline("iconbar_homepage_show", "wjf_advert_id_new", item.typeCode);
                    PointUtil.reportPointSdk("iconbar_homepage_show", "wjf_advert_id", item.typeCode);
                }
            }
        }
    }

    private String getUrl() {
        return ServiceRequest.buildLocationUrl(
                "/dj/operation/v1/single",
                "HOME_ICON");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception during click handling is caught and logged.
        try {
            if (adapter != null) {
                // The position maps straight to the adapter's tab list; a null tab is skipped.
                ServerTab tab = adapter.getTab(position);
                if (tab != null) {
                    PointUtil.reportSkyline("iconbar_homepage", "wjf_advert_id_new", tab.typeCode);
                    PointUtil.reportPointSdk("iconbar_homepage", "wjf_advert_id", tab.typeCode);
                    DJCubeSDKManager.getInstance().getClickHandler().onClick(new Clickable(tab.linkUrl, !tab.isLoginFree(), false));
                }
            }
        } catch (Exception e) {
            Log.e("ServiceGridView", "onItemClick failed", e);
        }
    }
}
