package com.lanrovan.android.bbs.sdk.hometab;

import android.view.View;

import com.lanrovan.android.bbs.sdk.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSHomeTabTagData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.sdk.widget.BBSFooterHolder;

/**
 * The home tab: the list the presenter fills (BBSHomeTabAdapter) and the presenter that loads it.
 */
interface BBSHomeTabContract {

    interface BBSHomeTabView {
        void setExtraCount(int count);

        void setSdkModeVisible(boolean visible);

        void setSdkModeChecked(boolean visible);

        void loadTopic(BBSTopic topic);

        BBSTopic getTopic();

        void setTopicLoading(boolean loading);

        void loadTags(BBSHomeTabTagData tagData);

        BBSHomeTabTagData getTagData();

        void setTagLoading(boolean loading);

        void loadFeeds(BBSHomeTabFeedsData feedsData);

        BBSHomeTabFeedsData getFeedsData();

        void setFeedsLoading(boolean loading);

        void loadTips(BBSHomeTabFeedsTipsData newTips);

        BBSHomeTabFeedsTipsData getTipsData();

        void setTipsLoading(boolean loading);

        void setFooterStatus(BBSFooterHolder.FooterStatus status);

        BBSFooterHolder.FooterStatus getFooterStatus();

        void setPresenter(BBSHomeTabPresenter presenter);

        void showPiaoDai(BBSPiaoDaiData.DataBean dataBean, View.OnClickListener onClickImageListener, View.OnClickListener onClickCloseListener);

        void setPiaoDaiVisibility(int visibility);

        void showEmptyState();

        View getHeaderView();

        void setSigned(boolean isSigned);

        void showLoading();

        void hideLoading();

        void showError();

        void setBadgeCount(int count);

        void setBannerVisible(boolean isVisible);

        void refreshData();
    }

    interface BBSHomeTabPresenter {
        /** Loads the topics, tags, tips and the first page of feeds again. */
        void refresh();

        /** Appends the next page of feeds. */
        void loadMore();
    }
}
