/*
 * Shows one advert block whose source is set by its Style: the style's aidUrl is both the URL
 * refresh fetches and the key that results are saved under and read back from. Remote results with
 * at least one ad are bound, reported item by item as exposures, and cached. Empty results mark
 * the view for retry and fall back to a placeholder. Cached results bind only until remote data
 * has been shown, and clicks report an event tagged with the style's aid before handing the link
 * to the SDK's click handler.
 */
package com.lanrovan.android.djcube.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.djcube.R;
import com.lanrovan.android.djcube.DJCubeSDKManager;
import com.lanrovan.android.djcube.component.adapter.InfoItemModuleAdapter;
import com.lanrovan.android.djcube.entity.Clickable;
import com.lanrovan.android.djcube.entity.Flow;
import com.lanrovan.android.djcube.entity.FlowResult;
import com.lanrovan.android.djcube.entity.Style;
import com.lanrovan.android.djcube.util.JsonObjectBuilder;
import com.lanrovan.android.djcube.util.PointUtil;

import java.util.ArrayList;
import java.util.List;

public class InfoFlowView extends BaseFlowView<FlowResult, Flow> {

    /**
     * Set once remote data has been bound and never cleared, so a cache result that arrives after
     * the network one is ignored by showCache.
     */
    private boolean dataShown;

    public InfoFlowView(Context context) {
        super(context);
    }

    public InfoFlowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoFlowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMoreClick(String url) {
        // Stays empty when no style is set, so the event is still sent, with an empty module id.
        String aid = "";
        if (getStyle() != null) {
            aid = getStyle().aid;
        }
        PointUtil.reportSkyline("click_more_on_home_page", "hf_module_id", aid);
        DJCubeSDKManager.getInstance().getClickHandler().onClick(new Clickable(url, true, false));
    }

    @Override
    public void onItemClick(Flow item) {
        if (item != null) {
            String aid = "";
            if (getStyle() != null) {
                aid = getStyle().aid;
            }
            PointUtil.reportJson("click_treasure_on_home_page",
                    new JsonObjectBuilder()
                            .put("hf_module_id", aid)
                            .put("hf_advert_id", item.materialId + "")
                            .build());
            // The second flag is the negation of the item's isLoginFree(); onMoreClick passes true
            // in that place.
            DJCubeSDKManager.getInstance().getClickHandler().onClick(new Clickable(item.linkUrl, !item.isLoginFree(), false));
        }
    }

    @Override
    public void showRemote(FlowResult data) {
        if (data != null && data.adList != null && !data.adList.isEmpty()) {
            dataShown = true;
            setShouldRetry(false);
            bindData(data);
            reportExposure(data.adList);
            if (getStyle() != null && !TextUtils.isEmpty(getStyle().aidUrl)) {
                // Saved only when aidUrl is non-empty; that is the key loadCache reads, so a later
                // cache load finds this result.
                saveCache(getStyle().aidUrl, data);
            }
        } else {
            setShouldRetry(true);
            showPlaceholder();
        }
    }

    @Override
    public void showCache(FlowResult data) {
        if (data != null && data.adList != null && !data.adList.isEmpty()) {
            if (!dataShown) {
                bindData(data);
            }
        } else {
            showPlaceholder();
        }
    }

    private void reportExposure(List<Flow> flows) {
        for (Flow f : flows) {
            if (f != null) {
                PointUtil.trackKeyValue("list_service_show", "wjf_advert_id_new", String.valueOf(f.materialId));
            }
        }
    }

    private void showPlaceholder() {
        // Skipped once hasData() reports content, so a failed refresh keeps what is already on
        // screen. Otherwise a one-item list stands in, whose Flow carries the placeholder drawable
        // id in reserved.
        if (!hasData()) {
            List<Flow> holders = new ArrayList<>();
            Flow flow = new Flow();
            flow.reserved = R.drawable.image_place_holder;
            holders.add(flow);
            setAdapter(new InfoItemModuleAdapter(getContext(), holders));
        }
    }

    private void bindData(FlowResult data) {
        setTitle(data.blockName);
        setClickMoreLink(data.detailLink);
        setAdapter(new InfoItemModuleAdapter(getContext(), data.adList));
    }

    @Override
    public void loadCache() {
        Style style = getStyle();
        if (style != null) {
            // Without a style nothing loads; the stored result arrives later through showCache.
            loadStoredByKey(style.aidUrl, FlowResult.class);
        }
    }

    @Override
    public void refresh() {
        Style style = getStyle();
        if (style != null) {
            loadRemoteWithConverter(style.aidUrl, null, FlowResult.class);
        }
    }

    @Override
    public void showError(Throwable t) {
        // Overrides the base toast: errors are not shown to the user, only marked for retry.
        setShouldRetry(true);
    }
}
