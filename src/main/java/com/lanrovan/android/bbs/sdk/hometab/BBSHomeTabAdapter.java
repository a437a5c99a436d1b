/*
 * Drives a RecyclerView home tab whose rows are worked out on demand from a few data fields rather
 * than from a stored list. Top to bottom: an optional SDK mode button, a topic row, a tag row, a
 * feeds section with one tips row inserted into it, and a footer that is always last. The
 * presenter pushes new data through the load methods. Each one compares old and new data
 * asynchronously via BBSGsonUtils, and only when they differ does it swap the field and send the
 * narrowest RecyclerView notification it can. Loading flags, unread count and footer status live
 * in fields that onBindViewHolder reads. Each field is assigned before the notify call, so counts
 * and positions are recomputed from the new state.
 */
package com.lanrovan.android.bbs.sdk.hometab;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lanrovan.android.bbs.sdk.config.BBSConfig;
import com.lanrovan.android.bbs.sdk.hometab.widget.BBSHomeTabFeedsHolder;
import com.lanrovan.android.bbs.sdk.hometab.widget.BBSHomeTabSdkModeButton;
import com.lanrovan.android.bbs.sdk.hometab.widget.BBSHomeTabTagHolder;
import com.lanrovan.android.bbs.sdk.hometab.widget.BBSHomeTabTipsHolder;
import com.lanrovan.android.bbs.sdk.hometab.widget.BBSHomeTabTopicHolder;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSHomeTabTagData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.sdk.utils.BBSGsonUtils;
import com.lanrovan.android.bbs.sdk.widget.BBSFooterHolder;

class BBSHomeTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BBSHomeTabContract.BBSHomeTabView {

    private static final String TAG = BBSHomeTabAdapter.class.getSimpleName();
    private static Gson gson = new Gson();
    /**
     * Read once in the constructor and never changed afterwards, so whether row 0 is the SDK
     * button stays fixed for the adapter's lifetime.
     */
    private boolean sdkButtonEnabled;
    private boolean sdkModeVisible;
    private boolean sdkModeChecked;
    private BBSTopic topic;
    private BBSHomeTabTagData tagData;
    private BBSHomeTabFeedsData feedsData;
    private BBSHomeTabFeedsTipsData tipsData;

    /**
     * Shown on the SDK button as its unread count.
     */
    private int extraCount = 0;

    /**
     * Each flag is pushed into its holder on every bind, so a change only needs a
     * notifyItemChanged on that row.
     */
    private boolean topicLoading;
    private boolean tagLoading;
    private boolean feedsLoading;
    private boolean tipsLoading;

    /**
     * The footer starts in the loading state until setFooterStatus replaces it.
     */
    private BBSFooterHolder.FooterStatus footerStatus = BBSFooterHolder.FooterStatus.LOADING;

    BBSHomeTabAdapter() {
        sdkButtonEnabled = BBSConfig.isSDKMode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case T_TYPE_TOPIC:
                View topicView = inflater.inflate(BBSHomeTabTopicHolder.getLayoutId(), parent, false);
                holder = new BBSHomeTabTopicHolder(topicView);
                break;
            case T_TYPE_TAG :
                View tagView = inflater.inflate(BBSHomeTabTagHolder.getLayoutId(), parent, false);
                holder = new BBSHomeTabTagHolder(tagView);
                break;
            case T_TYPE_FEEDS:
                View feedsView = inflater.inflate(BBSHomeTabFeedsHolder.getLayoutId(), parent, false);
                holder = new BBSHomeTabFeedsHolder(feedsView);
                break;
            case T_TYPE_TIPS:
                View tipsView = inflater.inflate(BBSHomeTabTipsHolder.getLayoutId(), parent, false);
                holder = new BBSHomeTabTipsHolder(tipsView);
                break;
            case T_TYPE_FOOTER:
                holder = BBSFooterHolder.create(parent);
                break;
            case T_TYPE_BUTTON:
                View sdkView = inflater.inflate(BBSHomeTabSdkModeButton.getLayoutId(), parent, false);
                holder = new BBSHomeTabSdkModeButton(sdkView);
                break;
            default:
                holder = null;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Dispatch uses the computed view type for the position, so every holder cast below
        // matches the holder that onCreateViewHolder built for that same type.
        switch (getItemViewType(position)) {
            case T_TYPE_TOPIC:
                BBSHomeTabTopicHolder topicHolder = (BBSHomeTabTopicHolder) holder;
                topicHolder.setLoading(topicLoading);
                topicHolder.bindTopic(topic);
                break;
            case T_TYPE_TAG:
                BBSHomeTabTagHolder tagHolder = (BBSHomeTabTagHolder) holder;
                tagHolder.setLoading(tagLoading);
                tagHolder.setHomeTagData(tagData);
                break;
            case T_TYPE_FEEDS:
                BBSHomeTabFeedsHolder feedsHolder = (BBSHomeTabFeedsHolder) holder;
                int itemIndex = toFeedsIndex(position);
                // A feeds row can exist without a feed behind it: feedsCount reserves one
                // placeholder row when feedsData or its list is null. That row is bound with null.
                if (feedsData == null || feedsData.data == null || itemIndex >= feedsData.data.size()) {
                    feedsHolder.bind((BBSHomeTabFeedsData.DataBean) null);
                    // Clearing the listener keeps a recycled holder from removing the feed it
                    // showed earlier.
                    feedsHolder.setItemClickListener(null);
                } else {
                    BBSHomeTabFeedsData.DataBean feed = feedsData.data.get(itemIndex);
                    feedsHolder.bind(feed);

                    // The listener captures the feed object, not its index, so it still removes
                    // the right entry after other rows have shifted. removeFeed asks the holder
                    // for its current position.
                    feedsHolder.setItemClickListener(v -> removeFeed(feed, feedsHolder, v));
                }
                feedsHolder.setLoading(feedsLoading);
                break;
            case T_TYPE_TIPS:
                BBSHomeTabTipsHolder tipsHolder = (BBSHomeTabTipsHolder) holder;
                tipsHolder.setTipsData(tipsData);
                tipsHolder.setLoading(tipsLoading);
                break;
            case T_TYPE_FOOTER:
                BBSFooterHolder footerHolder = (BBSFooterHolder) holder;
                footerHolder.setStatus(footerStatus);
                break;
            case T_TYPE_BUTTON:
                BBSHomeTabSdkModeButton sdkButton = (BBSHomeTabSdkModeButton) holder;
                sdkButton.setUnreadCount(extraCount);
                sdkButton.setTipsVisible(sdkModeVisible);
                sdkButton.setClassVisible(sdkModeChecked);
                break;
        }
    }

    private void removeFeed(BBSHomeTabFeedsData.DataBean bean, BBSHomeTabFeedsHolder holder, View v) {
        // Both positions are read before the list shrinks, because tipsPosition depends on how
        // many feeds there are.
        int position = holder.getAdapterPosition();
        int tipsIndex = tipsPosition();
        feedsData.data.remove(bean);
        // Removing a feed above the tips row moves the next feed from below the tips row to above
        // it while the tips row keeps its slot. A single notifyItemRemoved cannot express that, so
        // the whole list is refreshed. With no tips row, tipsIndex is -1 and a plain removal is
        // enough.
        if (position == RecyclerView.NO_POSITION || (tipsIndex >= 0 && position < tipsIndex)) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }
    }

    /**
     * Values only need to be distinct; the positions of rows come from the count and position
     * helpers, not from these numbers.
     */
    static final int T_TYPE_BUTTON = 6;
    static final int T_TYPE_TOPIC = 1;
    static final int T_TYPE_TAG = 2;
    static final int T_TYPE_FEEDS = 3;
    static final int T_TYPE_TIPS = 4;
    static final int T_TYPE_FOOTER = 5;

    /**
     * Checks run in fixed order; a helper that returns -1 for an absent row never matches. Example
     * with button, topic, tag, five feeds and tips: 0 button, 1 topic, 2 tag, 3–5 feeds, 6 tips,
     * 7–8 feeds, 9 footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == sdkButtonPosition()) {
            return T_TYPE_BUTTON;
        } else if (position == topicPosition()) {
            return T_TYPE_TOPIC;
        } else if (position == tagPosition()) {
            return T_TYPE_TAG;
        } else if (position == tipsPosition()) {
            return T_TYPE_TIPS;
        } else if (position == getItemCount() - 1) {
            return T_TYPE_FOOTER;
        } else {
            return T_TYPE_FEEDS;
        }
    }

    @Override
    public int getItemCount() {
        // The tips row is included in feedsCount, so it is not added separately here.
        return sdkButtonCount() + topicCount() + tagCount() + feedsCount() + footerCount();
    }

    @Override
    public void setExtraCount(int count) {
        // Unchanged values trigger no redraw; the same guard is used by the other button and
        // loading setters.
        if (extraCount != count) {
            this.extraCount = count;
            notifyButtonChanged();
        }
    }

    @Override
    public void setSdkModeVisible(boolean visible) {
        if (sdkModeVisible != visible) {
            sdkModeVisible = visible;
            notifyButtonChanged();
        }
    }

    @Override
    public void setSdkModeChecked(boolean visible) {
        if (sdkModeChecked != visible) {
            sdkModeChecked = visible;
            notifyButtonChanged();
        }
    }

    private int sdkButtonCount() {
        return sdkButtonEnabled ? 1 : 0;
    }

    private int sdkButtonPosition() {
        // The button, when present, is always row 0.
        return sdkButtonCount() <= 0 ? -1 : 0;
    }

    private void notifyButtonChanged() {
        // Without the button there is no row to refresh, so nothing is notified.
        if (sdkButtonPosition() >= 0) {
            notifyItemChanged(sdkButtonPosition());
        }
    }

    /**
     * Counts zero only when topic.data exists and is empty. A null topic or null data throws
     * inside the try and falls back to one row.
     */
    private int topicCount() {
        try {
            return topic.data.size() == 0 ? 0 : 1;
        } catch (NullPointerException e) {
            // a topic without data still takes one row
            return 1;
        }
    }

    private int topicPosition() {
        // The topic row sits directly after the button, at 1 with the button or 0 without it.
        return topicCount() <= 0 ? -1 : sdkButtonCount();
    }

    @Override
    public void loadTopic(BBSTopic topic) {
        // applyTopic runs when compareAsync emits its result, not within this call.
        BBSGsonUtils.compareAsync(this.topic, topic).subscribe(isEqual -> applyTopic(topic, isEqual));
    }

    private void applyTopic(BBSTopic topic, Boolean isEqual) {
        if (!isEqual) {
            // Old and new positions decide the notification. For example, going from an empty list
            // to a filled one gives oldIndex -1 and newIndex 0 or 1, so one row is inserted. If
            // the row is present before and after, it is only redrawn.
            int oldIndex = topicPosition();
            this.topic = topic;
            int newIndex = topicPosition();
            if (oldIndex == newIndex) {
                if (oldIndex >= 0) {
                    notifyTopicChanged();
                }
            } else if (oldIndex < 0) {
                notifyItemInserted(newIndex);
            } else if (newIndex < 0) {
                notifyItemRemoved(oldIndex);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public BBSTopic getTopic() {
        return this.topic;
    }

    @Override
    public void setTopicLoading(boolean loading) {
        if (topicLoading != loading) {
            topicLoading = loading;
            notifyTopicChanged();
        }
    }

    private void notifyTopicChanged() {
        if (topicPosition() >= 0) {
            notifyItemChanged(topicPosition());
        }
    }

    /**
     * Starts at one row and drops to zero only in two cases: maybeLikeTag is null and myTag is
     * empty, or myTag is null and maybeLikeTag is empty. Any null along the path throws, is
     * caught, and leaves the count at one. That includes null tagData and the case where both
     * lists are null.
     */
    private int tagCount() {
        int tagCount = 1;
        try {
            if (tagData.data.maybeLikeTag == null && tagData.data.myTag.size() == 0) {
                tagCount = 0;
            }
        } catch (NullPointerException e) {
            //ignored
        }

        try {
            if (tagData.data.myTag == null && tagData.data.maybeLikeTag.size() == 0) {
                tagCount = 0;
            }
        } catch (NullPointerException e) {
            //ignored
        }

        return tagCount;
    }

    private int tagPosition() {
        // The tag row comes after the button and topic rows, so its index shifts when either of
        // them appears or disappears.
        return tagCount() <= 0 ? -1 : sdkButtonCount() + topicCount();
    }

    @Override
    public void loadTags(BBSHomeTabTagData tagData) {
        BBSGsonUtils.compareAsync(this.tagData, tagData).subscribe(isEqual -> applyTags(tagData, isEqual));
    }

    private void applyTags(BBSHomeTabTagData tagData, Boolean isEqual) {
        if (!isEqual) {
            // Same old/new position comparison as applyTopic, applied to the tag row.
            int oldIndex = tagPosition();
            this.tagData = tagData;
            int newIndex = tagPosition();
            if (oldIndex == newIndex) {
                if (oldIndex >= 0) {
                    notifyTagChanged();
                }
            } else if (oldIndex < 0) {
                notifyItemInserted(newIndex);
            } else if (newIndex < 0) {
                notifyItemRemoved(oldIndex);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public BBSHomeTabTagData getTagData() {
        return this.tagData;
    }

    @Override
    public void setTagLoading(boolean loading) {
        if (tagLoading != loading) {
            tagLoading = loading;
            notifyTagChanged();
        }
    }

    private void notifyTagChanged() {
        if (tagPosition() >= 0) {
            notifyItemChanged(tagPosition());
        }
    }

    private int feedsCount() {
        // With no feed list there is one placeholder feeds row plus the tips row, if counted.
        // Otherwise there is one row per feed plus the tips row. So this count covers the whole
        // section between the tag row and the footer.
        return (feedsData == null || feedsData.data == null ? tipsCount() + 1 : feedsData.data.size() + tipsCount());
    }

    @Override
    public void loadFeeds(BBSHomeTabFeedsData feedsData) {
        BBSGsonUtils.compareAsync(this.feedsData, feedsData).subscribe(isEqual -> applyFeeds(feedsData, isEqual));
    }

    private void applyFeeds(BBSHomeTabFeedsData feedsData, Boolean isEqual) {
        if (!isEqual) {
            // New feeds can move the tips row and the footer, so the whole list is refreshed
            // instead of single rows.
            this.feedsData = feedsData;
            notifyFeedsChanged();
        }
    }

    @Override
    public BBSHomeTabFeedsData getFeedsData() {
        return feedsData;
    }

    @Override
    public void setFeedsLoading(boolean loading) {
        if (feedsLoading != loading) {
            feedsLoading = loading;
            notifyFeedsChanged();
        }
    }

    /**
     * Maps an adapter position to an index into feedsData.data. Header rows are subtracted, and
     * when a tips row exists one more is taken off past section offset 3, where tips sits.
     * Example: three header rows and position 7 give offset 4, then feed index 3.
     */
    private int toFeedsIndex(int position) {
        int index = position - sdkButtonCount() - topicCount() - tagCount();
        if (tipsCount() > 0 && index > 3) {
            --index;
        }
        return index;
    }

    /**
     * Both the feed list and the feeds loading flag affect every feeds row, so they all rebind
     * together.
     */
    private void notifyFeedsChanged() {
        notifyDataSetChanged();
    }

    @Override
    public void loadTips(BBSHomeTabFeedsTipsData newTips) {
        BBSGsonUtils.compareAsync(tipsData, newTips).subscribe(isEqual -> applyTips(newTips, isEqual));
    }

    private void applyTips(BBSHomeTabFeedsTipsData tips, Boolean isEqual) {
        if (!isEqual) {
            // Same old/new position comparison as applyTopic, applied to the tips row.
            int oldIndex = tipsPosition();
            this.tipsData = tips;
            int newIndex = tipsPosition();
            if (oldIndex == newIndex) {
                if (oldIndex >= 0) {
                    notifyTipsChanged();
                }
            } else if (oldIndex < 0) {
                notifyItemInserted(newIndex);
            } else if (newIndex < 0) {
                notifyItemRemoved(oldIndex);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public BBSHomeTabFeedsTipsData getTipsData() {
        return this.tipsData;
    }

    @Override
    public void setTipsLoading(boolean loading) {
        if (tipsLoading != loading) {
            tipsLoading = loading;
            notifyTipsChanged();
        }
    }

    private int tipsCount() {
        // One tips row is counted when BBSHomeTabFeedsTipsData.isEmpty reports true for the
        // current tips, or when their data list is non-empty. Otherwise there is none.
        return BBSHomeTabFeedsTipsData.isEmpty(tipsData) || tipsData.data.size() != 0 ? 1 : 0;
    }

    private int tipsPosition() {
        if (tipsCount() <= 0) {
            return -1;
        }

        // Number of feed rows in the section, after taking out the tips row. Tips goes after the
        // third feed, or after the last feed when there are fewer. With two feeds and three header
        // rows it lands at 3 + 2 = 5, just before the footer at 6.
        int feedsCount = feedsCount() - 1;
        return feedsCount >= 3 ? sdkButtonCount() + topicCount() + tagCount() + 3 : sdkButtonCount() + topicCount() + tagCount() + feedsCount;
    }

    private void notifyTipsChanged() {
        if (tipsPosition() >= 0) {
            notifyItemChanged(tipsPosition());
        }
    }

    private int footerCount() {
        return 1;
    }

    @Override
    public void setFooterStatus(BBSFooterHolder.FooterStatus status) {
        if (this.footerStatus != status) {
            this.footerStatus = status;
        }
        // This sum equals getItemCount() - 1, the footer's position. The footer is redrawn here
        // even when the status did not change.
        int pos = sdkButtonCount() + topicCount() + tagCount() + feedsCount();
        notifyItemChanged(pos);
    }

    @Override
    public BBSFooterHolder.FooterStatus getFooterStatus() {
        return footerStatus;
    }

    /**
     * These contract members have empty bodies here and getHeaderView returns null; only the
     * list-related methods above change what the adapter shows.
     */
    @Override
    public void setPresenter(BBSHomeTabContract.BBSHomeTabPresenter presenter) {
    }


    @Override
    public void showPiaoDai(BBSPiaoDaiData.DataBean dataBean, View.OnClickListener onClickImageListener, View.OnClickListener onClickCloseListener) {
    }

    @Override
    public void setPiaoDaiVisibility(int visibility) {
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void setSigned(boolean isSigned) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void setBadgeCount(int count) {
    }

    @Override
    public void setBannerVisible(boolean isVisible) {
    }

    @Override
    public void refreshData() {
    }
}
