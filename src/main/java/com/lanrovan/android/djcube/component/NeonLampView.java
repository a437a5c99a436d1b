/*
 * Shows a rotating strip of one-line headlines in a ViewFlipper, one TextView per item. Items are
 * read from cache when the view is built and from the network on refresh, both under the same
 * path. Each headline view carries its item as a tag. A tap reports two analytics events and, when
 * the view is hosted by an Activity, opens a page with the item's id passed as JSON. A null or
 * empty list leaves the current headlines and visibility as they are.
 */
package com.lanrovan.android.djcube.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.djcube.R;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.djcube.entity.NeonLamp;
import com.lanrovan.android.djcube.util.NeutronUtil;
import com.lanrovan.android.djcube.util.PointUtil;
import com.lanrovan.android.neutron.router.Params;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class NeonLampView extends ViewModuleImpl<List<NeonLamp>> implements View.OnClickListener {

    private ViewFlipper flipper;

    public NeonLampView(Context context) {
        super(context);
    }

    public NeonLampView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NeonLampView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getResourceId() {
        return R.layout.view_neonlamp_view;
    }

    @Override
    public void initViews() {
        // This runs inside the superclass constructor, so flipper must keep having no initializer;
        // otherwise the initializer would reset it to null after this assignment.
        flipper = (ViewFlipper) findViewById(R.id.ViewFlipper);
        loadCache();
    }

    private TextView createLampView(String content) {
        TextView view = new TextView(getContext());
        view.setText(content);
        // Semi-transparent black: parseColor reads #AARRGGBB, and here the alpha is 0x99.
        view.setTextColor(Color.parseColor("#99000000"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private void bindLamps(List<NeonLamp> lamps) {
        if (lamps != null && !lamps.isEmpty()) {
            setShown(true);
            // Clears earlier headlines, so a new list replaces the old one instead of being
            // appended to it.
            flipper.removeAllViewsInLayout();
            for (NeonLamp lamp : lamps) {
                TextView view = createLampView(lamp.title);
                // Keyed by the view's own id; onClick reads the tag back with the same key, so the
                // id must not change in between.
                view.setTag(view.getId(), lamp);
                view.setOnClickListener(this);
                view.setMaxLines(1);
                flipper.addView(view);
            }
        }
    }

    @Override
    public void loadCache() {
        // A TypeToken is needed because a Class object cannot carry the List element type.
        Type type = new TypeToken<List<NeonLamp>>() {
        }.getType();
        loadCacheByType("/api/community/topnews", type);
    }

    @Override
    public void showCache(List<NeonLamp> cache) {
        bindLamps(cache);
    }

    @Override
    public void showRemote(List<NeonLamp> data) {
        bindLamps(data);
    }

    @Override
    public void refresh() {
        Type type = new TypeToken<List<NeonLamp>>() {
        }.getType();
        loadRemoteByType("/api/community/topnews", type);
    }

    @Override
    public void onClick(View v) {
        // Any exception from building the JSON or navigating is caught and logged.
        try {
            NeonLamp lamp = (NeonLamp) v.getTag(v.getId());
            if (lamp != null) {
                PointUtil.reportPointSdk("homeCarouselslToBBS", "wjf_news_id", lamp.tid);
                PointUtil.reportSkyline("homeCarouselslToBBS", "wjf_news_id_str", lamp.tid);
                // Without an Activity context the events are still reported, but nothing opens.
                if (getContext() instanceof Activity) {
                    Params params = new Params();
                    // The payload is a JSON string such as {"isNews":true,"newsId":<tid>}.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("isNews", true);
                    jsonObject.put("newsId", lamp.tid);
                    params.setContent(jsonObject.toString());

                    NeutronUtil.openNeutronWithParams((Activity) getContext(),
                            "nt://provident-fund-server/ButlerMainPageContainer",
                            params,
                            null);
                }
            }
        } catch (Exception e) {
            Log.e("NeonLampView", "onClick failed", e);
        }
    }
}
