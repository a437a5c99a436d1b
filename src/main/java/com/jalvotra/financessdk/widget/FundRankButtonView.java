/*
 * Shows a titled grid of recommended funds, two per row, fetched from a link route when the view
 * attaches. On attach, onAttachedToWindow either renders data it already holds or subscribes to
 * the observable the route returns. The first emitted string is parsed into RecommendFundData and
 * the subscription is dropped. bindFundRanks inflates the group layout, GroupViewHolder pairs the
 * funds into RowViewHolder rows, and each ItemViewHolder fills one cell, picks a background by its
 * position, and on click logs tracking events and opens the fund's url. Detaching cancels a fetch
 * still in flight.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.point.PointSDK;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.lanrovan.lib.link.EventResult;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.UrlDistributorHelper;
import com.lanrovan.lib.link.result.ObservableResultData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class FundRankButtonView extends FrameLayout {

    /**
     * Pending fetch. It is null when no fetch is running and is cleared on completion, on error,
     * on the first value and on detach, which lets a later attach start a new fetch.
     */
    private Subscription subscription;
    /**
     * Parsed result, kept across detach and reattach so the route is not queried again once data
     * exists.
     */
    private RecommendFundData fundData;
    /**
     * Set once a group view has been added. While it is true, a reattach with data keeps the
     * existing children instead of rebuilding them.
     */
    private boolean hasRendered = false;

    public FundRankButtonView(Context context) {
        this(context, null);
    }

    public FundRankButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FundRankButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Three cases: with parsed data, render only if nothing was shown yet; with no data and no
        // live subscription, start a fetch; with a fetch still running, do nothing.
        if (fundData != null) {
            if (!hasRendered) {
                bindFundRanks();
            }
        } else if (subscription == null || subscription.isUnsubscribed()) {
            // The result is used only when it succeeded and carries an ObservableResultData with a
            // non-null observable. Otherwise nothing is fetched and the view stays empty.
            EventResult result = UrlDistributor.distribute(getContext(), "get://getRecommendFundFormStockSDK", null);
            if (result.success && result.data instanceof ObservableResultData) {
                ObservableResultData resultData = (ObservableResultData) result.data;
                if (resultData.observable != null) {
                    subscription = resultData.observable.subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            subscription = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            subscription = null;
                        }

                        @Override
                        public void onNext(Object o) {
                            // Only the first value is used: the subscriber unsubscribes itself and
                            // clears the field. A value that is not a String leaves fundData
                            // unchanged, and bindFundRanks still runs with whatever data was
                            // there.
                            unsubscribe();
                            subscription = null;
                            if (o instanceof String) {
                                fundData = new RecommendFundData((String) o);
                            }
                            bindFundRanks();
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any fetch still in flight and clears the field, so the next attach can decide
        // afresh whether to fetch.
        SubscriberHelper.unsubscribe(subscription);
        subscription = null;
    }

    private void bindFundRanks() {
        // Children are cleared on every call. The group is inflated and added only when parsed
        // data has a non-empty title, and the parser leaves a title only if at least one fund was
        // read.
        removeAllViews();
        if (fundData != null && !TextUtils.isEmpty(fundData.title)) {
            View ranksView = LayoutInflater.from(getContext()).inflate(R.layout.fin_sdk_fund_ranks_group, this, false);
            GroupViewHolder holder = new GroupViewHolder(ranksView);
            holder.bind(fundData);
            hasRendered = true;
            addView(ranksView);
        }
    }

    /**
     * Parses a JSON object holding a "title" string and a "list" array of fund objects into plain
     * fields.
     */
    private static class RecommendFundData {
        public List<RecommendFund> funds;
        public String title;

        RecommendFundData(String data) {
            // Any parse failure, such as a missing title or list or a non-object entry, is
            // swallowed. Funds read before the failure are kept along with the title.
            try {
                JsonParser parser = new JsonParser();
                JsonObject dataObj = parser.parse(data).getAsJsonObject();
                title = dataObj.getAsJsonPrimitive("title").getAsString();
                funds = new ArrayList<>();
                JsonArray recommendArray = dataObj.getAsJsonArray("list");
                for (JsonElement jsonElement : recommendArray) {
                    JsonObject recommendObj = jsonElement.getAsJsonObject();
                    RecommendFund fund = new RecommendFund();
                    fund.title = readString(recommendObj, "title");
                    fund.desc = readString(recommendObj, "desc");
                    fund.index = readString(recommendObj, "index");
                    fund.url = readString(recommendObj, "url");
                    JsonElement tags = recommendObj.get("tags");
                    // Tags are copied only when the value is a non-empty array whose first element
                    // is a primitive. Otherwise fund.tags stays null.
                    if (tags != null && tags.isJsonArray()) {
                        JsonArray tagArray = tags.getAsJsonArray();
                        if (tagArray.size() > 0 && tagArray.get(0).isJsonPrimitive()) {
                            fund.tags = new String[tagArray.size()];
                            for (int i = 0; i < tagArray.size(); i++) {
                                fund.tags[i] = tagArray.get(i).getAsString();
                            }
                        }

                    }
                    funds.add(fund);
                }
            } catch (Throwable e) {
                //ignore
            }

            // A missing or empty fund list clears the title, so bindFundRanks renders nothing for
            // it.
            if (funds == null || funds.size() == 0) {
                title = null;
            }
        }

        /**
         * Returns null for a missing key, a JSON null, or an array or object value.
         */
        private String readString(JsonObject object, String key) {
            JsonElement element = object.get(key);
            if (element != null && element.isJsonPrimitive()) {
                return element.getAsString();
            }
            return null;
        }
    }

    /**
     * One fund cell. Any field may be null when the JSON lacks it.
     */
    private static class RecommendFund {
        public String title;
        public String desc;
        public String[] tags;
        public String url;
        public String index;
    }

    private class GroupViewHolder {
        TextView titleView;
        LinearLayout rowContainer;

        GroupViewHolder(View groupView) {
            titleView = (TextView) groupView.findViewById(R.id.tvTitleName);
            rowContainer = (LinearLayout) groupView.findViewById(R.id.llRowGroup);
        }

        void bind(RecommendFundData fundData) {
            if (fundData == null || fundData.funds == null || fundData.funds.size() == 0) {
                return;
            }
            // Walks the funds in order, skipping nulls. The first of each pair waits in first, and
            // the next fund completes a row. Indices grow by two per row, so each cell gets its
            // overall position. Example: five funds give rows (0,1) and (2,3), then a last row
            // with index 4 and no right fund.
            RecommendFund first = null;
            int currentIndex = 0;
            for (RecommendFund second : fundData.funds) {
                if (second == null) continue;
                if (first == null) {
                    first = second;
                    continue;
                }
                View rowView = LayoutInflater.from(getContext()).inflate(R.layout.fin_sdk_fund_ranks_row, rowContainer, false);
                RowViewHolder rowViewHolder = new RowViewHolder(rowView);
                rowViewHolder.bind(first, second, currentIndex);
                currentIndex += 2;
                first = null;
                rowContainer.addView(rowViewHolder.rowView);
            }
            // An odd count leaves one fund waiting. It gets a row of its own with the right cell
            // hidden.
            if (first != null) {
                View rowView = LayoutInflater.from(getContext()).inflate(R.layout.fin_sdk_fund_ranks_row, rowContainer, false);
                RowViewHolder rowViewHolder = new RowViewHolder(rowView);
                rowViewHolder.bind(first, null, currentIndex);
                rowContainer.addView(rowViewHolder.rowView);
            }
            titleView.setText(fundData.title);
        }
    }

    private class RowViewHolder {
        ItemViewHolder leftHolder;
        ItemViewHolder rightHolder;
        View rowView;

        RowViewHolder(View rowView) {
            this.rowView = rowView;
            leftHolder = new ItemViewHolder(rowView.findViewById(R.id.iItemLift));
            rightHolder = new ItemViewHolder(rowView.findViewById(R.id.iItemRight));
        }

        private void bind(RecommendFund left, RecommendFund right, int currentIndex) {
            leftHolder.bind(left, currentIndex);
            // With no right fund, the right cell is hidden rather than bound. Otherwise it takes
            // the next index after the left cell.
            if (right == null) {
                ViewUtils.hide(rightHolder.itemView);
            } else {
                rightHolder.bind(right, currentIndex + 1);
            }
        }
    }

    /**
     * Cell backgrounds are chosen by overall position modulo 6, so the seventh fund (index 6)
     * reuses the first background.
     */
    private int[] rankBackgrounds = new int[]{
            R.drawable.fin_sdk_bg_fund_rank_1,
            R.drawable.fin_sdk_bg_fund_rank_2,
            R.drawable.fin_sdk_bg_fund_rank_3,
            R.drawable.fin_sdk_bg_fund_rank_4,
            R.drawable.fin_sdk_bg_fund_rank_5,
            R.drawable.fin_sdk_bg_fund_rank_6
    };

    private class ItemViewHolder {
        View itemView;
        TextView nameView;
        TextView infoView;
        LinearLayout tagsView;

        /**
         * Set by bind and read by the click listener, so a click before bind, or after binding
         * null, does nothing.
         */
        private RecommendFund fund;

        ItemViewHolder(View itemView) {
            this.itemView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            infoView = (TextView) itemView.findViewById(R.id.tvInfo);
            tagsView = (LinearLayout) itemView.findViewById(R.id.llTags);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fund != null) {
                        // Logs a fixed event code and then a named event carrying the fund's index
                        // before opening the fund's url.
                        PointSDK.trackEventByCode(50221, null);
                        HashMap<String, String> pointMap = new HashMap<>();
                        pointMap.put("index", fund.index);
                        PointSDK.trackEventWithParams("fundRankingItemCellClickedEvent", pointMap);
                        UrlDistributorHelper.openUrl(getContext(), fund.url, null);
                    }
                }
            });
        }

        void bind(RecommendFund fund, int currentIndex) {
            this.fund = fund;
            if (fund != null) {
                nameView.setText(fund.title);
                infoView.setText(fund.desc);
                itemView.setBackgroundResource(rankBackgrounds[currentIndex % 6]);
                infoView.setText(fund.desc);
                // Only non-empty tags get a view. Each one is inflated into tagsView and appended
                // in array order.
                if (fund.tags != null && fund.tags.length > 0) {
                    for (String tag : fund.tags) {
                        if (!TextUtils.isEmpty(tag)) {
                            TextView tagView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.fin_sdk_fund_tag,
                                    tagsView,
                                    false);
                            tagView.setText(tag);
                            tagsView.addView(tagView);
                        }
                    }
                }
            }
        }
    }
}
