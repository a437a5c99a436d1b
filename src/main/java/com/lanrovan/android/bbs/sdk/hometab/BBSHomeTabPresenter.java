package com.lanrovan.android.bbs.sdk.hometab;

import com.lanrovan.android.bbs.sdk.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.sdk.widget.BBSFooterHolder;

import java.util.ArrayList;

/**
 * Loads the home tab: topics, the user's tags, the recommended questions and the feeds, page by
 * page from the last feed's time.
 */
class BBSHomeTabPresenter implements BBSHomeTabContract.BBSHomeTabPresenter {

    private final BBSHomeTabContract.BBSHomeTabView view;
    private boolean loadingMore;
    private int feedsGeneration;

    BBSHomeTabPresenter(BBSHomeTabContract.BBSHomeTabView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void refresh() {
        view.setTopicLoading(true);
        BBSRemoteClient.fetchTopics().subscribe(result -> {
            view.setTopicLoading(false);
            view.loadTopic(result.result);
        }, e -> view.setTopicLoading(false));

        view.setTagLoading(true);
        BBSRemoteClient.fetchHomeTags().subscribe(result -> {
            view.setTagLoading(false);
            view.loadTags(result.result);
        }, e -> view.setTagLoading(false));

        view.setTipsLoading(true);
        BBSRemoteClient.fetchHomeTipsFeeds().subscribe(result -> {
            view.setTipsLoading(false);
            view.loadTips(result.result);
        }, e -> view.setTipsLoading(false));

        feedsGeneration++;
        loadingMore = false;
        view.setFeedsLoading(true);
        BBSRemoteClient.fetchHomeFeeds(0).subscribe(result -> {
            view.setFeedsLoading(false);
            view.loadFeeds(result.result);
            view.setFooterStatus(BBSHomeTabFeedsData.isEmpty(result.result) || result.result.data.isEmpty()
                    ? BBSFooterHolder.FooterStatus.NO_MORE : BBSFooterHolder.FooterStatus.READY);
        }, e -> {
            view.setFeedsLoading(false);
            view.setFooterStatus(BBSFooterHolder.FooterStatus.READY);
        });
    }

    @Override
    public void loadMore() {
        final BBSHomeTabFeedsData shown = view.getFeedsData();
        if (loadingMore || BBSHomeTabFeedsData.isEmpty(shown) || shown.data.isEmpty()
                || view.getFooterStatus() == BBSFooterHolder.FooterStatus.NO_MORE) {
            return;
        }
        loadingMore = true;
        final int generation = feedsGeneration;
        view.setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
        BBSRemoteClient.fetchHomeFeeds(shown.data.get(shown.data.size() - 1).time).subscribe(result -> {
            if (generation != feedsGeneration) {
                return;
            }
            loadingMore = false;
            if (BBSHomeTabFeedsData.isEmpty(result.result) || result.result.data.isEmpty()) {
                view.setFooterStatus(BBSFooterHolder.FooterStatus.NO_MORE);
                return;
            }
            BBSHomeTabFeedsData merged = new BBSHomeTabFeedsData();
            merged.data = new ArrayList<>(shown.data);
            merged.data.addAll(result.result.data);
            view.loadFeeds(merged);
            view.setFooterStatus(BBSFooterHolder.FooterStatus.READY);
        }, e -> {
            if (generation != feedsGeneration) {
                return;
            }
            loadingMore = false;
            view.setFooterStatus(BBSFooterHolder.FooterStatus.READY);
        });
    }
}
