/*
 * Shows a row of auto-turning banner pages. The holder sets up its ConvenientBanner once, with a
 * page-holder creator and placeholder data. Each bind then swaps in the item's banners, or
 * placeholders when it has none, and restarts turning.
 */
package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.finance.shelf.presentation.viewmodel.BannerItemVM;
import com.finance.shelf.presentation.viewmodel.BannerVM;
import com.finance.shelf.presentation.widget.convenientbanner.BannerImageHolder;
import com.finance.shelf.presentation.widget.convenientbanner.ConvenientBanner;
import com.finance.shelf.presentation.widget.convenientbanner.holder.CBViewHolderCreator;
import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

public class BannerAdapterDelegate implements AdapterDelegate<BannerItemVM, BannerAdapterDelegate.VH> {
    private LayoutInflater layoutInflater;

    public BannerAdapterDelegate(Activity activity) {
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 10001;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_shelf_item_banner, parent, false));
    }

    @Override
    public void bindViewHolder(VH holder, BannerItemVM bannerItemVM, List<Object> payloads) {
        // Turning is stopped before setData and started again after it, with 4000 passed as the
        // turning interval. This runs on every bind, so a recycled banner restarts with its new
        // pages.
        holder.banner.stopAutoTurning();
        // A null or empty banner list shows the placeholder banners instead of an empty pager.
        holder.banner.setData((bannerItemVM.banners == null || bannerItemVM.banners.isEmpty()) ? BannerVM.getPlaceholderBanners() : bannerItemVM.banners);
        holder.banner.startAutoTurning(4000L);
    }

    static class VH extends RecyclerView.ViewHolder {
        public ConvenientBanner<BannerVM> banner;

        public VH(View itemView) {
            super(itemView);
            // The layout root must be a ConvenientBanner; only the class is checked at runtime,
            // not the BannerVM type argument.
            banner = (ConvenientBanner<BannerVM>) itemView;

            // The page indicator gets an empty drawable array and is centred horizontally.
            banner.setPageIndicator(new int[]{});
            banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // The creator returns a new BannerImageHolder for each page, and placeholder banners
            // are set here so the banner has pages before its first bind.
            banner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return createImageHolder();
                        }

                        public BannerImageHolder createImageHolder() {
                            return new BannerImageHolder();
                        }
                    },
                    BannerVM.getPlaceholderBanners());
        }
    }
}
