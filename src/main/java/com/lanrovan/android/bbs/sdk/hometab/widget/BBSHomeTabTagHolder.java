/*
 * Renders a home-tab card about interest groups in one of three modes: a grid of the user's own
 * groups, a horizontal list of popular groups with join buttons, or a block of shimmer placeholder
 * rows. setHomeTagData and setLoading drive the card; both ignore a repeated value and end in
 * refreshContent, which picks the mode from the data. In popular mode, HotTagAdapter owns a
 * boolean array holding each tag's follow state, which its holders read when binding and flip
 * after a follow request. Clicks record tracking events through PointSDK, and screens are opened
 * through BBSNeutronLaunchUtils only when the view's context is an Activity.
 */
package com.lanrovan.android.bbs.sdk.hometab.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.sdk.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSHomeTabTagData;
import com.lanrovan.android.bbs.sdk.utils.BBSDensityUtil;
import com.lanrovan.android.bbs.sdk.utils.BBSFrescoUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSResourcesCompat;
import com.lanrovan.android.bbs.sdk.utils.BBSUnitUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSViewUtils;
import com.lanrovan.android.bbs.sdk.widget.CustomShimmerFrameLayout;
import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Views are looked up once in the constructor and reused. Each mode switch sets the visibility of
 * every section, so the last mode shown wins.
 */
public class BBSHomeTabTagHolder extends RecyclerView.ViewHolder {
    private LinearLayout followedTagLayout;
    private CustomShimmerFrameLayout shimmerLayout;
    private LinearLayout emptyLayout;
    private TextView titleView;
    private RecyclerView recyclerView;
    /**
     * Null until the first setHomeTagData call. While it is null, the card stays in the
     * placeholder mode.
     */
    private BBSHomeTabTagData homeTagData;
    /**
     * Starts false, so the first setLoading(false) does nothing.
     */
    private boolean loading;
    private LayoutInflater inflater;
    private View hotTagArrowLayout;
    private TextView arrowTitleView;

    public static int getLayoutId() {
        return R.layout.bbs_home_tab_tag_item;
    }

    public BBSHomeTabTagHolder(View itemView) {
        super(itemView);
        initViews();
    }

    /**
     * Runs with homeTagData still null, so refreshContent leaves the card in the placeholder mode
     * with the shimmer stopped until data arrives.
     */
    private void initViews() {
        inflater = LayoutInflater.from(getContext());
        shimmerLayout = (CustomShimmerFrameLayout) findView(R.id.empty_layout_shimmer);
        emptyLayout = (LinearLayout) findView(R.id.empty_layout);
        followedTagLayout = (LinearLayout) findView(R.id.followed_tag_layout);
        titleView = (TextView) findView(R.id.item_title);
        arrowTitleView = (TextView) findView(R.id.item_arrow_title);
        hotTagArrowLayout = findView(R.id.hot_tag_arrow_layout);
        recyclerView = (RecyclerView) findView(R.id.maybe_like_recycler);
        BBSViewUtils.ShimmerUtils.hideShimmer(shimmerLayout);
        refreshContent();
    }

    /**
     * Compares references only, so passing the same object again after changing its contents does
     * not redraw the card.
     */
    public void setHomeTagData(BBSHomeTabTagData homeTagData) {
        if (this.homeTagData != homeTagData) {
            this.homeTagData = homeTagData;
            refreshContent();
        }
    }

    /**
     * Turning loading on shows the placeholder rows with a moving shimmer. Turning it off stops
     * the shimmer and redraws from whatever data is held, which may still be null.
     */
    public void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            if (loading) {
                showEmptyState();
                BBSViewUtils.ShimmerUtils.showShimmer(shimmerLayout);
            } else {
                BBSViewUtils.ShimmerUtils.hideShimmer(shimmerLayout);
                refreshContent();
            }
        }
    }

    /**
     * Own groups take priority over the popular list. If data is set but both lists are null, no
     * branch runs and the views keep their previous mode. homeTagData.data is dereferenced without
     * a check, so it must be non-null.
     */
    private void refreshContent() {
        if (homeTagData != null) {
            if (homeTagData.data.myTag != null) {
                showMyTags();
            } else if (homeTagData.data.maybeLikeTag != null) {
                showHotTags();
            }
        } else {
            showEmptyState();
        }
    }

    /**
     * Lays out up to five groups two per row, then adds one extra slot with the all-groups icon.
     * For 0, 2 or 4 groups the slot goes in the left half of a new row. For 1, 3 or 5 groups it
     * fills the empty right half of the last row. For 6 or more groups, three full rows are built
     * and the sixth group's slot is taken over by a "more" entry.
     */
    private void showMyTags() {
        recyclerView.setVisibility(View.GONE);
        followedTagLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        arrowTitleView.setVisibility(View.VISIBLE);
        titleView.setText("我的小组");
        hotTagArrowLayout.setOnClickListener(this::onHomeGroupMoreClick);
        // The rows are rebuilt from scratch on every refresh, so old rows and their click
        // listeners are dropped.
        followedTagLayout.removeAllViews();

        //左右两个一组，放在RelativeLayout中
        List<BBSHomeTabTagData.DataBean.MyTagBean> myTag = homeTagData.data.myTag;
        List<RelativeLayout> mItemList = new ArrayList<>();
        boolean fullLastItem = false;
        // i steps 0, 2, 4 and stops before 5. For example, with 7 groups the rows are (0,1), (2,3)
        // and (4,5), and groups 6 onward are never shown.
        for (int i = 0; i < Math.min(5, myTag.size()); i += 2) {
            RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.bbs_home_tab_tag_item_follow, null);

            SimpleDraweeView tag1Icon = (SimpleDraweeView) relativeLayout.findViewById(R.id.left_icon);
            SimpleDraweeView tag2Icon = (SimpleDraweeView) relativeLayout.findViewById(R.id.right_icon);
            TextView tag1Name = (TextView) relativeLayout.findViewById(R.id.left_title);
            TextView tag2Name = (TextView) relativeLayout.findViewById(R.id.right_title);
            TextView tag1Count = (TextView) relativeLayout.findViewById(R.id.left_sub_title);
            TextView tag2Count = (TextView) relativeLayout.findViewById(R.id.right_sub_title);

            //左边
            tag1Icon.setImageURI(BBSUrlUtils.formatUrl(
                    myTag.get(i).icon));
            tag1Name.setText(myTag.get(i).name);
            int count = myTag.get(i).unreadCount;
            String text;
            // Example: 1500 unread shows "999+" plus the suffix, 42 shows "42" plus the suffix,
            // and 0 hides the label.
            if (count > 999) {
                text = "999+ 更新";
            } else if (count == 0) {
                text = "";
            } else {
                text = count + " 更新";
            }
            if (TextUtils.isEmpty(text)) {
                tag1Count.setVisibility(View.GONE);
            } else {
                tag1Count.setVisibility(View.VISIBLE);
                tag1Count.setText(text);
            }
            String tagId1 = String.valueOf(myTag.get(i).id);
            // The index is captured per slot so the tracking event reports the slot's position in
            // the list.
            final String pointIndex1 = String.valueOf(i);
            relativeLayout.findViewById(R.id.left_item).setOnClickListener(v -> {
                onTag1Click(pointIndex1, tag1Count, tagId1, v);
            });

            //右边
            if (i + 1 < myTag.size()) {
                tag2Icon.setImageURI(BBSUrlUtils.formatUrl(
                        myTag.get(i + 1).icon));
                tag2Name.setText(myTag.get(i + 1).name);

                count = myTag.get(i + 1).unreadCount;
                if (count > 999) {
                    text = "999+ 更新";
                } else if (count == 0) {
                    text = null;
                } else {
                    text = count + " 更新";
                }
                if (TextUtils.isEmpty(text)) {
                    tag2Count.setVisibility(View.GONE);
                } else {
                    tag2Count.setVisibility(View.VISIBLE);
                    tag2Count.setText(text);
                }
                fullLastItem = true;
                String tagId2 = String.valueOf(myTag.get(i + 1).id);
                final String pointIndex2 = String.valueOf(i + 1);
                relativeLayout.findViewById(R.id.right_item).setOnClickListener(v -> {
                    onTag2Click(pointIndex2, tag2Count, tagId2, v);
                });
            } else {
                fullLastItem = false;
            }
            mItemList.add(relativeLayout);
        }

        SimpleDraweeView icon;
        TextView singleTitle;
        View clickView;
        // && binds tighter than ||, so a new row is added either when the last row is full and
        // there are at most five groups, or when there are no groups at all. With zero groups the
        // list is empty, which also keeps the else branch from reading index -1.
        if (fullLastItem && myTag.size() <= 5 || mItemList.size() <= 0) {
            RelativeLayout lastItem = (RelativeLayout) inflater.inflate(R.layout.bbs_home_tab_tag_item_follow, null);
            lastItem.findViewById(R.id.right_item).setVisibility(View.INVISIBLE);
            mItemList.add(lastItem);

            icon = (SimpleDraweeView) lastItem.findViewById(R.id.left_icon);
            singleTitle = (TextView) lastItem.findViewById(R.id.left_single_title);
            lastItem.findViewById(R.id.left_title_layout).setVisibility(View.INVISIBLE);
            clickView = lastItem.findViewById(R.id.left_item);
        } else {
            // In this branch the last row either has an empty right half (odd count up to 5) or
            // holds group 6 there (more than 5). Either way the right half is overwritten with the
            // entry, and the click listener set for that group is replaced below.
            RelativeLayout lastItem = mItemList.get(mItemList.size() - 1);
            icon = (SimpleDraweeView) lastItem.findViewById(R.id.right_icon);
            singleTitle = (TextView) lastItem.findViewById(R.id.right_single_title);
            lastItem.findViewById(R.id.right_title_layout).setVisibility(View.INVISIBLE);
            clickView = lastItem.findViewById(R.id.right_item);
        }

        icon.setImageURI(BBSFrescoUtils.getUriForResourceId(R.mipmap.bbs_home_tab_all_tag));
        singleTitle.setVisibility(View.VISIBLE);
        // More than five groups means some are hidden, so the entry opens the user's full group
        // list. Otherwise it opens the interest-group listing.
        if (myTag.size() > 5) {
            singleTitle.setText("更多");
            clickView.setOnClickListener(this::onMyGroupMoreClick);
        } else {
            singleTitle.setText("宇宙十大小组");
            clickView.setOnClickListener(this::onInterestEnterClick);
        }

        for (RelativeLayout item : mItemList) {
            // The first row gets no top padding and every row gets 12dp bottom padding, so the gap
            // between rows is 24dp.
            if (mItemList.indexOf(item) == 0) {
                item.setPadding(item.getPaddingLeft(),
                        0,
                        item.getPaddingRight(),
                        BBSDensityUtil.dip2px(getContext(), 12.0F));
            } else {
                item.setPadding(item.getPaddingLeft(),
                        BBSDensityUtil.dip2px(getContext(), 12.0F),
                        item.getPaddingRight(),
                        BBSDensityUtil.dip2px(getContext(), 12.0F));
            }

            followedTagLayout.addView(item);
        }
    }

    private void onHomeGroupMoreClick(View v) {
        PointSDK.trackEvent("home_group_more");
        openGroupList();
    }

    /**
     * Records an event with the slot index, empties the unread label 500 ms later on the main
     * thread, and opens the group. Only the text is cleared; the label stays visible until the
     * next rebuild.
     */
    final void onTag1Click(String pointIndex1, TextView tag1Count, String tagId1, View v) {
        if (getContext() instanceof Activity) {
            Map<String, String> params = new HashMap<>();
            params.put("index", pointIndex1);
            PointSDK.trackEventWithParams("home_mygroup_enter", params);

            AndroidSchedulers.mainThread().createWorker().schedule(
                    () -> clearTag1Count(tag1Count), 500, TimeUnit.MILLISECONDS)
            ;

            BBSNeutronLaunchUtils.openGroup((Activity) getContext(),
                    tagId1);
        }
    }

    private static void clearTag1Count(TextView tag1Count) {
        tag1Count.setText("");
    }

    /**
     * Same as onTag1Click but for the right-hand slot of a row.
     */
    final void onTag2Click(String pointIndex2, TextView tag2Count, String tagId2, View v) {
        if (getContext() instanceof Activity) {
            Map<String, String> params = new HashMap<>();
            params.put("index", pointIndex2);
            PointSDK.trackEventWithParams("home_mygroup_enter", params);

            AndroidSchedulers.mainThread().createWorker().schedule(
                    () -> clearTag2Count(tag2Count), 500, TimeUnit.MILLISECONDS)
            ;

            BBSNeutronLaunchUtils.openGroup((Activity) getContext(),
                    tagId2);
        }
    }

    private static void clearTag2Count(TextView tag2Count) {
        tag2Count.setText("");
    }

    private void onMyGroupMoreClick(View v) {
        PointSDK.trackEvent("home_mygroup_enter_more");
        openMyGroups();
    }

    /**
     * Used by the extra slot when the user has five or fewer groups.
     */
    final void onInterestEnterClick(View v) {
        PointSDK.trackEvent("home_mygroup_enter_interest");
        openGroupList();
    }

    private void openGroupList() {
        if (getContext() instanceof Activity) {
            BBSNeutronLaunchUtils.openTotalGroup((Activity) getContext());
        }
    }

    private void openMyGroups() {
        if (getContext() instanceof Activity) {
            BBSNeutronLaunchUtils.openMyGroup((Activity) getContext());
        }
    }

    /**
     * A new adapter is created on every call, so the follow states it tracks start at all false
     * each time this mode is shown again.
     */
    private void showHotTags() {
        recyclerView.setVisibility(View.VISIBLE);
        followedTagLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        arrowTitleView.setVisibility(View.GONE);
        titleView.setText("超人气小组");
        hotTagArrowLayout.setOnClickListener(this::onGroupMoreClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new HotTagAdapter(homeTagData.data.maybeLikeTag));
    }

    private void onGroupMoreClick(View v) {
        PointSDK.trackEvent("home_group_more");
        openGroupList();
    }

    /**
     * Also used while loading. The header arrow is made inert by removing its listener.
     */
    private void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        this.followedTagLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        arrowTitleView.setVisibility(View.GONE);
        titleView.setText("超人气小组");
        hotTagArrowLayout.setOnClickListener(null);

        // The five placeholder rows are built once and kept, so repeated calls only change
        // visibility and do not inflate again.
        if (emptyLayout.getChildCount() != 5) {
            emptyLayout.removeAllViews();
            for (int i = 0; i < 5; i++) {
                View view = inflater.inflate(R.layout.bbs_home_tab_tag_item_emtpy, null);
                view.findViewById(R.id.empty_view_1).setBackground(BBSViewUtils.ShimmerUtils.createRoundedShimmerDrawable(getContext(), 4));
                view.findViewById(R.id.empty_view_2).setBackground(BBSViewUtils.ShimmerUtils.createShimmerDrawable(getContext()));
                view.findViewById(R.id.empty_view_3).setBackground(BBSViewUtils.ShimmerUtils.createShimmerDrawable(getContext()));
                emptyLayout.addView(view);
            }
        }
    }

    private View findView(int resId) {
        return itemView.findViewById(resId);
    }

    private Context getContext() {
        return itemView.getContext();
    }

    /**
     * Binds one popular-group item and handles its join and leave requests. The follow state lives
     * in the adapter's array, not in the holder, so recycled holders show the right state.
     */
    static class HotTagViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView icon;
        private TextView name;
        private TextView memberCount;
        private TextView followButton;
        private ProgressBar followProgress;

        private HotTagViewHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.tag_icon);
            name = (TextView) itemView.findViewById(R.id.tag_name);
            memberCount = (TextView) itemView.findViewById(R.id.tag_member_count);
            followButton = (TextView) itemView.findViewById(R.id.tag_follow);
            followProgress = (ProgressBar) itemView.findViewById(R.id.following_progress);
        }

        /**
         * Listeners are set again on every bind so they capture the current item's data. The
         * button state is read at the adapter position at bind time.
         */
        void bind(final BBSHomeTabTagData.DataBean.MaybeLikeTagBean data, boolean[] followedCache) {
            final Context context = itemView.getContext();

            icon.setImageURI(BBSUrlUtils.formatUrl(
                    data.icon));
            name.setText(data.name);
            String tagMemberCount = BBSUnitUtils.formatCount(data.subscribeCount) + " 个成员";
            memberCount.setText(tagMemberCount);

            itemView.setOnClickListener(v -> {
                onItemClick(data, v);
            });

            updateFollowButton(followedCache[getAdapterPosition()]);
            followButton.setOnClickListener(v -> {
                onFollowClick(followedCache, data, context, v);
            });
        }

        private void onItemClick(BBSHomeTabTagData.DataBean.MaybeLikeTagBean data, View v) {
            if (itemView.getContext() instanceof Activity) {
                Map<String, String> params = new HashMap<>();
                params.put("index", String.valueOf(getAdapterPosition()));
                PointSDK.trackEventWithParams("home_interest_enter", params);
                BBSNeutronLaunchUtils.openGroup((Activity) itemView.getContext(),
                        String.valueOf(data.id));
            }
        }

        /**
         * The tracking event is recorded even when the user is not logged in. Logged-out users are
         * sent to the login screen, and nothing is followed.
         */
        final void onFollowClick(boolean[] followedCache,
                                 BBSHomeTabTagData.DataBean.MaybeLikeTagBean data,
                                 Context context, View v) {
            Map<String, String> params = new HashMap<>();
            params.put("index", String.valueOf(getAdapterPosition()));
            PointSDK.trackEventWithParams("home_interest_add", params);

            if (BBSLoginStateUtils.isLoggedIn()) {
                // The position is captured at click time, so the result updates the entry for the
                // tag that was clicked even if the holder is recycled before the request ends.
                final int position = getAdapterPosition();
                Observable<Boolean> followRequest;
                // The cached state decides the request: an item already followed gets a cancel
                // request, otherwise a follow request.
                if (followedCache[getAdapterPosition()]) {
                    followRequest = BBSRemoteClient.cancelLikeTags(new String[]{String
                            .valueOf(data.id)});
                } else {
                    followRequest = BBSRemoteClient.followTags(new String[]{String
                            .valueOf(data.id)});
                }

                // The progress spinner replaces the button on subscribe. When the request ends,
                // successfully or with an error, the button comes back and is redrawn from the
                // array. On an error no onNext arrives, so the old state is shown again.
                followRequest
                        .doOnSubscribe(() -> showFollowLoading())
                        .doOnTerminate(() -> onFollowResult(followedCache))
                        .subscribe(new BBSSimpleSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                handleFollowResult((Boolean) o);
                            }

                            // The emitted Boolean is not inspected; any onNext flips the stored
                            // state, for example false to true after a follow.
                            public void handleFollowResult(Boolean aBoolean) {
                                followedCache[position] = !followedCache[position];
                            }
                        });

            } else if (context instanceof Activity) {
                BBSNeutronLaunchUtils.openLoginDefault((Activity) context,
                        (INeutronCallBack) null);
            }
        }

        final void showFollowLoading() {
            followProgress.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.INVISIBLE);
        }

        /**
         * Redraws from the holder's current position. If the holder is no longer attached
         * (NO_POSITION), only the spinner and button visibility are reset.
         */
        private void onFollowResult(boolean[] followedCache) {
            followProgress.setVisibility(View.GONE);
            followButton.setVisibility(View.VISIBLE);
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                updateFollowButton(followedCache[position]);
            }
        }

        private void updateFollowButton(boolean followed) {
            if (followed) {
                followButton.setText("已关注");
                followButton.setBackground(BBSResourcesCompat.getDrawable(R.drawable.bbs_home_tab_tag_item_follow,
                        itemView.getContext()));
                followButton.setTextColor(Color.parseColor("#90949c"));
            } else {
                followButton.setText("+ 加入");
                followButton.setBackground(BBSResourcesCompat.getDrawable(R.drawable.bbs_home_tab_tag_item_unfollow,
                        itemView.getContext()));
                followButton.setTextColor(BBSResourcesCompat.getColor(R.color.bbs_global_primary_color,
                        itemView.getContext()));
            }
        }
    }

    static class MoreViewHolder extends RecyclerView.ViewHolder {
        private MoreViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.more).setOnClickListener(MoreViewHolder::onMoreClick);
        }

        static void onMoreClick(View v) {
            if (v.getContext() instanceof Activity) {
                PointSDK.trackEvent("home_interest_more");
                BBSNeutronLaunchUtils.openTotalGroup((Activity) v.getContext());
            }
        }
    }

    /**
     * Shows at most 11 popular tags followed by one "more" item. followedCache holds one entry per
     * tag, all false at first, indexed by adapter position, and is shared with every
     * HotTagViewHolder it binds.
     */
    private static class HotTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<BBSHomeTabTagData.DataBean.MaybeLikeTagBean> tags;
        private boolean[] followedCache;

        HotTagAdapter(List<BBSHomeTabTagData.DataBean.MaybeLikeTagBean> data) {
            this.tags = data;
            this.followedCache = new boolean[tags.size()];
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case 1: {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bbs_home_tab_tag_item_hot,
                            parent,
                            false);
                    holder = new HotTagViewHolder(itemView);
                    break;
                }

                case 2: {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bbs_home_tab_tag_item_hot_more,
                            parent,
                            false);
                    holder = new MoreViewHolder(itemView);
                    break;
                }
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case 1: {
                    HotTagViewHolder itemHolder = (HotTagViewHolder) holder;
                    itemHolder.bind(tags.get(position), followedCache);
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            // Example: 20 tags give 12 items, positions 0–10 for tags and 11 for "more". 3 tags
            // give 4 items. An empty list gives 1 item, just "more".
            return Math.min(11, tags.size()) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // the last slot is the "more" entry
            return position == Math.min(11, tags.size()) ? 2 : 1;
        }
    }


}
