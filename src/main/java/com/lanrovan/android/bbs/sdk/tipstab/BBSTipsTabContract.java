package com.lanrovan.android.bbs.sdk.tipstab;

import android.view.View;

import com.lanrovan.android.bbs.sdk.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSTipsTabFeedsData;
import com.lanrovan.android.bbs.sdk.widget.BBSFooterHolder;

import java.util.List;

/**
 * The Q&A tab: the list the presenter fills (BBSTipsTabAdapter) and the presenter that loads it.
 */
interface BBSTipsTabContract {

    interface BBSTipsTabView {
        BBSBannerData getBannerData();

        void setBannerData(BBSBannerData data);

        void setBannerLoading(boolean isLoading);

        BBSTipsTabFeedsData getFeedsData();

        void setFeedsData(BBSTipsTabFeedsData data);

        void setFeedsLoading(boolean isLoading);

        void setFooterStatus(BBSFooterHolder.FooterStatus status);

        BBSFooterHolder.FooterStatus getFooterStatus();

        void setDarenList(List<BBSTipsTabDarenData.DataBean> data);

        void setDarenLoading(boolean isLoading);

        void setPresenter(BBSTipsTabPresent presenter);

        void onPause();

        void onResume();

        View getRootView();

        void onDestroyView();

        void onDetach();
    }

    interface BBSTipsTabPresent {
        /** Loads the banner, the first page of answers and the daren list again. */
        void refresh();

        /** Appends the next page of answers. */
        void loadMore();
    }
}
