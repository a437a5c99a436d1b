/*
 * Declares the shelf screen's remote reads. Each method returns an rx Observable of one parsed
 * response bean, and the int arguments go into the request as a query value; fetchFuncStatus takes
 * a string id instead.
 */
package com.finance.shelf.data.net;

import com.finance.shelf.data.entity.AnnounceBean;
import com.finance.shelf.data.entity.BannerListBean;
import com.finance.shelf.data.entity.FpTabDataBean;
import com.finance.shelf.data.entity.GalleryListBean;
import com.finance.shelf.data.entity.HomeFuncListBean;
import com.finance.shelf.data.entity.HomeFuncStatusBean;
import com.finance.shelf.data.entity.IsNewerBean;

import rx.Observable;

public interface Api {
    Observable<HomeFuncStatusBean> fetchFuncStatus(String funcId);

    Observable<GalleryListBean> fetchGalleries(int templateType);

    Observable<HomeFuncListBean> fetchFuncEntrance(int areaId);

    Observable<BannerListBean> fetchBanners(int areaId);

    Observable<FpTabDataBean> fetchProductList();

    Observable<AnnounceBean> fetchAnnouncements(int areaId);

    Observable<IsNewerBean> fetchIsNewer();
}
