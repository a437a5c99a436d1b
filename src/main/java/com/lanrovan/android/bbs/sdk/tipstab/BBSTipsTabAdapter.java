/*
 * Lays out the tips tab as one RecyclerView list: an optional banner row, a fixed button row, feed
 * rows with a daren row placed among them, and a footer row last. No position is stored.
 * getItemViewType, toFeedsIndex and getDarenPosition recompute positions from the current banner,
 * feed and daren fields, so any change to those fields must be followed by a notify call matching
 * how rows moved. Data setters first compare old and new values asynchronously and apply the
 * change later. Loading flags and footer status apply at once and redraw only their own rows,
 * except the feed flag, which redraws the list.
 */
package com.lanrovan.android.bbs.sdk.tipstab;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSTipsTabFeedsData;
import com.lanrovan.android.bbs.sdk.tipstab.widget.BBSTipsTabBannerHolder;
import com.lanrovan.android.bbs.sdk.tipstab.widget.BBSTipsTabButtonHolder;
import com.lanrovan.android.bbs.sdk.tipstab.widget.BBSTipsTabDarenHolder;
import com.lanrovan.android.bbs.sdk.tipstab.widget.BBSTipsTabFeedsHolder;
import com.lanrovan.android.bbs.sdk.utils.BBSGsonUtils;
import com.lanrovan.android.bbs.sdk.widget.BBSFooterHolder;

import java.util.List;

class BBSTipsTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BBSTipsTabContract.BBSTipsTabView {
    private static final String tag = BBSTipsTabAdapter.class.getSimpleName();
    private static Gson gson = new Gson();
    private BBSBannerData bannerData;
    private boolean bannerLoading;
    private BBSTipsTabFeedsData feedsData;
    private boolean feedsLoading;
    /**
     * Starts null; a null or non-empty list reserves the daren row, and only an empty list removes
     * it.
     */
    private List<BBSTipsTabDarenData.DataBean> darenList;
    private boolean darenLoading;
    /**
     * Starts as LOADING, so the footer shows progress before setFooterStatus is first called.
     */
    private BBSFooterHolder.FooterStatus footerStatus = BBSFooterHolder.FooterStatus.LOADING;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder = null;

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView;
        // Each case must use the number getItemViewType returns for that row; any other type
        // leaves holder null.
        switch (viewType) {
            // banner
            case 1:
                itemView = inflater.inflate(R.layout.bbs_tips_tab_banner_item, parent, false);
                holder = new BBSTipsTabBannerHolder(itemView);
                break;

            // button
            case 2:
                itemView = inflater.inflate(R.layout.bbs_tips_tab_button_item, parent, false);
                holder = new BBSTipsTabButtonHolder(itemView);
                break;

            // feeds
            case 3:
                itemView = inflater.inflate(R.layout.bbs_tips_tab_feeds_item, parent, false);
                holder = new BBSTipsTabFeedsHolder(itemView);
                break;

            // daren
            case 4:
                itemView = inflater.inflate(R.layout.bbs_tips_tab_daren_item, parent, false);
                holder = new BBSTipsTabDarenHolder(itemView);
                break;

            // footer
            case 5:
                holder = BBSFooterHolder.create(parent);
                break;

            default:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);

        switch (viewType) {
            case 1:
                ((BBSTipsTabBannerHolder) holder).setBannerData(bannerData);
                ((BBSTipsTabBannerHolder) holder).setLoading(bannerLoading);
                break;

            case 3:
                {
                // Feed rows are mapped by subtracting the banner and button rows and skipping the
                // daren row. The divider is hidden on the last feed row, at getItemCount() - 2
                // just above the footer, and on the row directly above the daren row; with nine
                // items and the daren row at 5, positions 4 and 7 lose it.
                int actualPosition = toFeedsIndex(position);

                ((BBSTipsTabFeedsHolder) holder).setDividerVisible(
                    position != getItemCount() - 2 &&
                    (getDarenPosition() < 0 || position != getDarenPosition() - 1)
                );

                // An empty feed still has one placeholder row, bound with null but still given the
                // loading flag; with data, an index outside the list binds nothing and the holder
                // keeps its old content.
                if (BBSTipsTabFeedsData.isEmpty(feedsData)) {
                    ((BBSTipsTabFeedsHolder) holder).bind(null);
                    ((BBSTipsTabFeedsHolder) holder).setLoading(feedsLoading);
                } else if (actualPosition >= 0 && actualPosition < feedsData.data.size()) {
                    ((BBSTipsTabFeedsHolder) holder).bind(feedsData.data.get(actualPosition));
                    ((BBSTipsTabFeedsHolder) holder).setLoading(feedsLoading);
                }
                }
                break;

            case 4:
                ((BBSTipsTabDarenHolder) holder).bindDarenList(darenList);
                ((BBSTipsTabDarenHolder) holder).setLoading(darenLoading);
                break;

            case 5:
                ((BBSFooterHolder) holder).setStatus(footerStatus);
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // getFeedsCount already includes the daren row; the 1 from getDarenCount supplies the last
        // position, which getItemViewType treats as the footer. A banner, five feeds and a daren
        // row give 1 + 1 + 6 + 1 = 9 items.
        return getBannerCount() + getButtonCount() + getFeedsCount() + getDarenCount();
    }

    @Override
    public int getItemViewType(final int position) {
        final int bannerLength = getBannerCount();
        final int buttonItemLength = getButtonCount();

        // The tests run in order, so banner, button, daren and footer match before the catch-all
        // feed test. Without a banner, bannerLength is 0, this test never matches and the button
        // lands at 0. In the nine-item case: 0 banner, 1 button, 2 to 4 feeds, 5 daren, 6 and 7
        // feeds, 8 footer.
        if (position + 1 == bannerLength) {
            return 1;
        } else if (position + 1 == bannerLength + buttonItemLength) {
            return 2;
        } else if (position == getDarenPosition()) {
            return 4;
        } else if (position + 1 == getItemCount()) {
            return 5;
        } else if (position + 1 > bannerLength + buttonItemLength) {
            return 3;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public BBSBannerData getBannerData() {
        return bannerData;
    }

    @Override
    public void setBannerData(final BBSBannerData data) {
        // The update runs when the comparison emits, not during this call; updateBannerData treats
        // a true result as unchanged.
        BBSGsonUtils.compareAsync(this.bannerData, data).subscribe(o -> updateBannerData(data, o));
    }

    private void updateBannerData(final BBSBannerData data, final Boolean isSame) {
        if (!isSame) {
            final int oldLength = getBannerCount();
            this.bannerData = data;
            final int newLength = getBannerCount();

            // The banner only ever occupies position 0, so a count going 1 to 0 is a removal there
            // and 0 to 1 an insertion.
            if (oldLength == newLength) {
                notifyBannerChanged();
            } else if (oldLength == 1) {
                notifyItemRemoved(0);
            } else {
                notifyItemInserted(0);
            }
        }
    }

    @Override
    public void setBannerLoading(final boolean isLoading) {
        if (bannerLoading != isLoading) {
            bannerLoading = isLoading;
            notifyBannerChanged();
        }
    }

    private int getBannerCount() {
        return BBSBannerData.isEmpty(bannerData) || bannerData.banners.size() == 0 ? 0 : 1;
    }

    private void notifyBannerChanged() {
        if (getBannerCount() > 0) {
            notifyItemChanged(0);
        }
    }

    private int getButtonCount() {
        return 1;
    }

    @Override
    public BBSTipsTabFeedsData getFeedsData() {
        return feedsData;
    }

    @Override
    public void setFeedsData(final BBSTipsTabFeedsData data) {
        BBSGsonUtils.compareAsync(this.feedsData, data).subscribe(o -> updateFeedsData(data, o));
    }

    private void updateFeedsData(final BBSTipsTabFeedsData data, final Boolean isSame) {
        // The comparison result is not used: every delivery replaces the feeds and redraws the
        // whole list, which also covers the daren and footer rows whose positions follow the feed
        // count.
        this.feedsData = data;
        notifyFeedsChanged();
    }

    @Override
    public void setFeedsLoading(final boolean isLoading) {
        if (feedsLoading != isLoading) {
            feedsLoading = isLoading;
            notifyFeedsChanged();
        }
    }

    private void notifyFeedsChanged() {
        notifyDataSetChanged();
    }

    // Feed items plus the daren slot; an empty feed still takes one placeholder item.
    private int getFeedsCount() {
        // Five feeds with a daren row give 6; no feeds give 2 (placeholder plus daren), or 1 when
        // the daren list is empty.
        return BBSTipsTabFeedsData.isEmpty(feedsData) ?
                getDarenSlotCount() + 1 :
                feedsData.data.size() + getDarenSlotCount();
    }

    // Maps an adapter position to an index in the feeds list, skipping the daren item.
    private int toFeedsIndex(final int position) {
        int result = position - getBannerCount() - getButtonCount();
        // Feed rows after the daren row sit one position further on, so indexes above 3 shift back
        // by one. With a banner, position 6 gives 6 - 2 = 4, then 3.
        if (getDarenSlotCount() > 0 && result > 3) {
            result--;
        }

        return result;
    }

    private int getDarenCount() {
        return 1;
    }

    private void notifyFooterChanged() {
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void setFooterStatus(final BBSFooterHolder.FooterStatus status) {
        if (footerStatus != status) {
            footerStatus = status;
            notifyFooterChanged();
        }
    }

    @Override
    public BBSFooterHolder.FooterStatus getFooterStatus() {
        return footerStatus;
    }

    @Override
    public void setDarenList(final List<BBSTipsTabDarenData.DataBean> data) {
        BBSGsonUtils.compareAsync(darenList, data).subscribe(o -> updateDarenList(data, o));
    }

    private void updateDarenList(final List data, final Boolean isSame) {
        if (!isSame) {
            // Positions are read before and after the swap: a moved or vanished row is removed, a
            // new one inserted, an unmoved one redrawn. With a banner and five feeds, an empty
            // list turning non-empty takes the position from -1 to 5, so only an insertion at 5 is
            // sent.
            final int oldPosition = getDarenPosition();
            darenList = data;
            final int newPosition = getDarenPosition();

            if (oldPosition != newPosition) {
                if (oldPosition >= 0) {
                    notifyItemRemoved(oldPosition);
                }

                if (newPosition >= 0) {
                    notifyItemInserted(newPosition);
                }
            } else if (oldPosition >= 0) {
                notifyItemChanged(oldPosition);
            }
        }
    }

    @Override
    public void setDarenLoading(final boolean isLoading) {
        if (darenLoading != isLoading) {
            darenLoading = isLoading;
            if (getDarenPosition() >= 0) {
                notifyItemChanged(getDarenPosition());
            }
        }
    }

    private int getDarenSlotCount() {
        return darenList == null || darenList.size() != 0 ? 1 : 0;
    }

    // The daren item sits after the first three feed items, or after all of them if fewer.
    private int getDarenPosition() {
        int result;

        if (getDarenSlotCount() == 0) {
            result = -1;
        } else {
            // Feed rows, with the empty-feed placeholder counted as one. With a banner and two
            // feeds the daren row sits at 1 + 1 + 2 = 4, after both; with ten feeds at 1 + 1 + 3 =
            // 5.
            final int realFeedsLength = getFeedsCount() - 1;
            if (realFeedsLength >= 3) {
                result = getBannerCount() + getButtonCount() + 3;
            } else {
                result = getBannerCount() + getButtonCount() + realFeedsLength;
            }
        }

        return result;
    }

    /**
     * The contract's presenter and lifecycle callbacks do nothing here, and getRootView returns
     * null.
     */
    @Override
    public void setPresenter(final BBSTipsTabContract.BBSTipsTabPresent presenter) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public View getRootView() {
        return null;
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onDetach() {
    }
}
