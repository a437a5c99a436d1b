/*
 * Turns fetched shelf data into the view models the list displays. buildShelf flattens each
 * classify section into a spacer, a header from mapSection, its product rows with placeholders
 * between them, and an optional see-more row. It also marks the shelf when any product is a
 * countdown product. The banner and function-bar helpers reuse two item instances created once per
 * mapper and overwrite them on each call. The announcement and gallery helpers build new items, or
 * return null when there is nothing to show.
 */
package com.finance.shelf.domain.mapper;

import android.graphics.Color;
import android.text.TextUtils;

import com.finance.shelf.Constants;
import com.finance.shelf.data.entity.AnnounceBean;
import com.finance.shelf.data.entity.BannerListBean;
import com.finance.shelf.data.entity.FpClassifyBean;
import com.finance.shelf.data.entity.FpItemBean;
import com.finance.shelf.data.entity.FpTabDataBean;
import com.finance.shelf.data.entity.GalleryListBean;
import com.finance.shelf.data.entity.HomeFuncListBean;
import com.finance.shelf.data.entity.HomeFuncStatusBean;
import com.finance.shelf.presentation.viewmodel.AnnounceItemVM;
import com.finance.shelf.presentation.viewmodel.BannerItemVM;
import com.finance.shelf.presentation.viewmodel.BannerVM;
import com.finance.shelf.presentation.viewmodel.BaseItemVM;
import com.finance.shelf.presentation.viewmodel.CountDownProductItemVM;
import com.finance.shelf.presentation.viewmodel.FunctionBarItemVM;
import com.finance.shelf.presentation.viewmodel.GalleryItemVM;
import com.finance.shelf.presentation.viewmodel.PlaceHolderItem;
import com.finance.shelf.presentation.viewmodel.SectionItemVM;
import com.finance.shelf.presentation.viewmodel.SeeMoreVM;
import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.lanrovan.android.financelib.tools.CacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用此类的buildShelf方法，将FpTabDataBean生成ShelfVM
 */
public class ShelfDataMapper {

    /**
     * Shared with mapBanners: every call rewrites and returns this same instance.
     */
    public BannerItemVM bannerItem;
    /**
     * mapFunctions and mapFunctionStatus each fill one field of this instance, so functions and
     * toggles that arrive separately end up in one item.
     */
    public FunctionBarItemVM functionBarItem;

    public ShelfDataMapper() {
        bannerItem = new BannerItemVM();
        functionBarItem = new FunctionBarItemVM();
    }

    /**
     * 将FpTabDataBean转换为ShelfVM
     */
    public ShelfVM buildShelf(FpTabDataBean fpTabDataBean) {
        ShelfVM shelfVM = new ShelfVM();
        // Null data, null classifies or an empty list all yield a shelf holding one placeholder,
        // with hasCountDown left unset.
        if (fpTabDataBean == null || fpTabDataBean.getClassifies() == null || fpTabDataBean.getClassifies().size() == 0) {
            shelfVM.items.add(new PlaceHolderItem(400, 4));
            return shelfVM;
        }
        
        List<FpClassifyBean> sectionItems = fpTabDataBean.getClassifies();

        for (FpClassifyBean section : sectionItems) {
            // 配置上间距
            shelfVM.items.add(new PlaceHolderItem(600, 4));
            // 添加 section
            shelfVM.items.add(mapSection(section));
            
            ArrayList<FpItemBean> products = section.getProducts();
            int length = products.size();
            // Separators go only between products, so three products give product, separator,
            // product, separator, product.
            for (int i = 0; i < length; i++) {
                FpItemBean product = products.get(i);
                // Type 0 sets hasCountDown, which ShelfFragment.showShelf checks before starting
                // its timer.
                if (product.getType() == 0) {
                    shelfVM.hasCountDown = true;
                    // 倒计时商品
                    CountDownProductItemVM item = new CountDownProductItemVM(product);
                    shelfVM.items.add(item);
                } else {
                    // 普通商品
                    shelfVM.items.add(new BaseItemVM(product, section.getClassifyId()));
                }
                // 加 product 分隔符
                if (i < length - 1) {
                    shelfVM.items.add(new PlaceHolderItem(700, 4));
                }
            }

            // 列表视图，有更多
            if (products.size() > 0 && !TextUtils.isEmpty(section.getUrl())) {
                shelfVM.items.add(new SeeMoreVM(section.getUrl(), section.getClassifyId()));
            }
        }

        return shelfVM;
    }

    public BannerItemVM mapBanners(BannerListBean bannerBean) {

        // Clearing first keeps the reused list from carrying banners left over from the previous
        // call.
        bannerItem.banners.clear();
        // Null or empty banners give the placeholder set from BannerVM instead of an empty list.
        if (bannerBean.banners == null || bannerBean.banners.size() <= 0) {
            bannerItem.banners.addAll(BannerVM.getPlaceholderBanners());
        } else {
            for (BannerListBean.BannerBean bean : bannerBean.banners) {
                BannerVM banner = new BannerVM();
                banner.subtitle = bean.advertLinkUrl;
                banner.title = bean.advertImgUrl;
                banner.type = bean.advertId;
                bannerItem.banners.add(banner);
            }
        }
        return bannerItem;
    }

    public AnnounceItemVM mapAnnounce(AnnounceBean announceBean) {
        // Only closable announcements consult the cache. The key comes from the announcement id, a
        // missing entry counts as not closed, and a closed announcement maps to null.
        if (announceBean.getCanClose() == 1) {
            boolean isClose = CacheManager.getBoolean(Constants.getAnnounceKey(announceBean.getAnnonceId()), false);
            // 已经关闭了这条公告
            if (isClose) {
                return null;
            }
        }
        return new AnnounceItemVM(announceBean);
    }

    public FunctionBarItemVM mapFunctions(HomeFuncListBean functionBean) {
        // Stores the incoming list object itself, not a copy.
        functionBarItem.functions = functionBean.funcs;
        return functionBarItem;
    }
    
    public FunctionBarItemVM mapFunctionStatus(HomeFuncStatusBean statusBean) {
        functionBarItem.toggles = statusBean.status;
        return functionBarItem;
    }
    
    public GalleryItemVM mapGallery(GalleryListBean galleryListBean) {
        GalleryItemVM itemVM = null;
        // Null or empty banners return null rather than an empty gallery.
        if (galleryListBean.banners != null && galleryListBean.banners.size() > 0) {
            itemVM = new GalleryItemVM();
            for (GalleryListBean.GalleryBean bean : galleryListBean.banners) {
                BannerVM banner = new BannerVM();
                banner.subtitle = bean.advertLinkUrl;
                banner.title = bean.advertImgUrl;
                banner.type = bean.advertId;
                itemVM.banners.add(banner);
            }
        }
        return itemVM;
    }

    private SectionItemVM mapSection(FpClassifyBean section) {
        SectionItemVM sectionItemVM = new SectionItemVM();
        sectionItemVM.title = section.getClassifyName();

        List<String> tags = section.getTags();
        if (tags != null && tags.size() > 0) {
            StringBuilder sb = new StringBuilder(10);
            // Tags are joined with single spaces, so ["a", "b", "c"] gives "a b c"; with no tags,
            // description stays unset.
            for (int i = 0; i < tags.size(); i++) {
                if (i == 0) {
                    sb.append(tags.get(i));
                } else {
                    String s = " " + tags.get(i);
                    sb.append(s);
                }
            }
            sectionItemVM.description = sb.toString();
        }

        FpClassifyBean.BusinessCompBean compBean = section.getBusinessComp();
        if (compBean != null && !TextUtils.isEmpty(compBean.getFlagColor())) {
            // Color.parseColor throws IllegalArgumentException on a value it cannot parse, which
            // then surfaces from buildShelf; a missing or empty color leaves flagColor unset.
            sectionItemVM.flagColor = Color.parseColor(compBean.getFlagColor());
        }

        return sectionItemVM;
    }
}
