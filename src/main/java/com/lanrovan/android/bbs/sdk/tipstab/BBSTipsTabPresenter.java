package com.lanrovan.android.bbs.sdk.tipstab;

import com.lanrovan.android.bbs.sdk.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSTipsTabFeedsData;
import com.lanrovan.android.bbs.sdk.widget.BBSFooterHolder;

import java.util.ArrayList;

/**
 * Loads the Q&A tab: the banner, the recommended answers page by page (each page continues from
 * the last answer's pageNumIndex) and the daren list.
 */
class BBSTipsTabPresenter implements BBSTipsTabContract.BBSTipsTabPresent {

    private final BBSTipsTabContract.BBSTipsTabView view;
    private boolean loadingMore;

    BBSTipsTabPresenter(BBSTipsTabContract.BBSTipsTabView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void refresh() {
        view.setBannerLoading(true);
        BBSRemoteClient.fetchBanners().subscribe(result -> {
            view.setBannerLoading(false);
            view.setBannerData(result.result);
        }, e -> view.setBannerLoading(false));

        view.setFeedsLoading(true);
        BBSRemoteClient.fetchTipsFeeds(null).subscribe(result -> {
            view.setFeedsLoading(false);
            view.setFeedsData(result.result);
            view.setFooterStatus(BBSTipsTabFeedsData.isEmpty(result.result) || result.result.data.isEmpty()
                    ? BBSFooterHolder.FooterStatus.NO_MORE : BBSFooterHolder.FooterStatus.READY);
        }, e -> {
            view.setFeedsLoading(false);
            view.setFooterStatus(BBSFooterHolder.FooterStatus.READY);
        });

        view.setDarenLoading(true);
        DaRenListRepository.getInstance().refresh();
        DaRenListRepository.getInstance().getDarenList().subscribe(list -> {
            view.setDarenLoading(false);
            view.setDarenList(list);
        }, e -> view.setDarenLoading(false));
    }

    @Override
    public void loadMore() {
        final BBSTipsTabFeedsData shown = view.getFeedsData();
        if (loadingMore || BBSTipsTabFeedsData.isEmpty(shown) || shown.data.isEmpty()
                || view.getFooterStatus() == BBSFooterHolder.FooterStatus.NO_MORE) {
            return;
        }
        loadingMore = true;
        view.setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
        String last = shown.data.get(shown.data.size() - 1).pageNumIndex;
        BBSRemoteClient.fetchTipsFeeds(last).subscribe(result -> {
            loadingMore = false;
            if (view.getFeedsData() != shown) {
                return;
            }
            if (BBSTipsTabFeedsData.isEmpty(result.result) || result.result.data.isEmpty()) {
                view.setFooterStatus(BBSFooterHolder.FooterStatus.NO_MORE);
                return;
            }
            BBSTipsTabFeedsData merged = new BBSTipsTabFeedsData();
            merged.data = new ArrayList<>(shown.data);
            merged.data.addAll(result.result.data);
            view.setFeedsData(merged);
            view.setFooterStatus(BBSFooterHolder.FooterStatus.READY);
        }, e -> {
            loadingMore = false;
            view.setFooterStatus(BBSFooterHolder.FooterStatus.READY);
        });
    }
}
