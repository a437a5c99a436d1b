package com.jalvotra.financessdk.app.fragment;

import com.finance.shelf.data.entity.BannerListBean.BannerBean;
import com.jalvotra.financessdk.data.BannerInfo;
import com.finance.shelf.presentation.widget.convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * A product list with a banner on top. New users see the built-in banners on top and the server's
 * in the gallery (setBanners); old users see the server's banners on top. Resume and stop are
 * passed on to the presenter.
 */
public abstract class BannerFpListFragment extends FpListFragment {
    protected ConvenientBanner convenientBanner;
    protected ArrayList<BannerInfo> bannerInfos = new ArrayList<BannerInfo>();

    public void setDefaultBanners(List<BannerInfo> defaults) {
        bannerInfos.clear();
        bannerInfos.addAll(defaults);
        notifyBannerChanged();
    }

    public void showBanners(List<BannerBean> banners, boolean needsNewerBanner) {
        setBanners(banners, needsNewerBanner);
    }

    public void showBannersForOldUser(List<BannerBean> banners) {
        bannerInfos.clear();
        for (BannerBean banner : banners) {
            BannerInfo info = new BannerInfo();
            info.id = banner.getAdvertId();
            info.imageUrl = banner.getAdvertImgUrl();
            info.linkUrl = banner.getAdvertLinkUrl();
            bannerInfos.add(info);
        }
        notifyBannerChanged();
    }

    /**
     * Shows the server's banners in the page's gallery, where it has one.
     */
    public void setBanners(List<BannerBean> banners, boolean needsNewerBanner) {
    }

    private void notifyBannerChanged() {
        if (convenientBanner != null) {
            convenientBanner.setData(bannerInfos);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }
}
