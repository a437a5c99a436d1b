/*
 * Shows a horizontally paged gallery of banner images. Each bind hides the row when the item has
 * no banners. Otherwise it copies the banners into a list kept by the delegate, sets a 10dp page
 * margin, and installs a GalleryAdapter on the pager the first time or tells the existing adapter
 * the data changed. GalleryAdapter builds one clickable ImageView per banner; a tap opens the
 * banner's subtitle in a web view and logs the banner type together with a newer flag.
 */
package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.shelf.domain.interactor.ShelfInteractor;
import com.finance.shelf.presentation.viewmodel.BannerVM;
import com.finance.shelf.presentation.viewmodel.GalleryItemVM;
import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.lib.extension.util.DimenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryAdapterDelegate implements AdapterDelegate<GalleryItemVM, GalleryAdapterDelegate.VH> {
    private LayoutInflater layoutInflater;
    private Activity activity;

    /**
     * Owned by the delegate and handed by reference to every GalleryAdapter it creates, so every
     * gallery row reads the same list, filled from the item bound most recently.
     */
    private List<BannerVM> banners = new ArrayList<>();

    public GalleryAdapterDelegate(Activity activity) {
        layoutInflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    @Override
    public int getViewType() {
        return 10004;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_shelf_item_gallery, parent, false));
    }

    @Override
    public void bindViewHolder(VH holder, GalleryItemVM galleryItemVM, List<Object> payloads) {
        // A null or empty list hides the whole row and leaves the pager and the shared list
        // untouched.
        if (galleryItemVM.banners == null || galleryItemVM.banners.size() == 0) {
            holder.rootView.setVisibility(View.GONE);
        } else {
            holder.viewPager.setPageMargin(DimenUtils.dpToPx(activity, 10.0F));
            // Refilled in place rather than replaced, because the pager adapter holds this same
            // list object.
            banners.clear();
            banners.addAll(galleryItemVM.banners);
            // The first bind installs the adapter; later binds only notify it, which works because
            // it reads the list just refilled.
            if (holder.viewPager.getAdapter() == null) {
                holder.viewPager.setAdapter(new GalleryAdapter(activity, banners));
            } else {
                holder.viewPager.getAdapter().notifyDataSetChanged();
            }
            holder.rootView.setVisibility(View.VISIBLE);
        }
    }

    private static class GalleryAdapter extends PagerAdapter {
        private List<BannerVM> banners;
        private Context context;

        public GalleryAdapter(Context context, List<BannerVM> banners) {
            this.context = context;
            this.banners = banners;
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is the ImageView itself, as returned from instantiateItem.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            final BannerVM bannerVM = banners.get(position);
            // A null banner still yields a blank, non-clickable page, so the page count matches
            // the list size.
            if (bannerVM != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the banner's subtitle to openUrl as the link, while title is used
                        // as the image source below.
                        WebViewSDK.openUrl(context, bannerVM.subtitle);

                        Map<String, String> param = new HashMap<>();
                        // newer is sent as "1" or "0", and bannerid is the banner's type as a
                        // string.
                        param.put("newer", ShelfInteractor.isNewer() ? "1" : "0");
                        param.put("bannerid", String.valueOf(bannerVM.type));
                        PointSDK.trackEventWithParams("SdkHomeBannerClick", param);
                    }
                });

                ImageUtil.loadImage(container.getContext(), bannerVM.title, imageView);
            }

            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_NONE for every page makes notifyDataSetChanged destroy and
            // recreate all pages, so refilled banners replace the old images.
            return POSITION_NONE;
        }
    }

    static class VH extends RecyclerView.ViewHolder {
        public View rootView;
        public ViewPager viewPager;

        public VH(View itemView) {
            super(itemView);
            rootView = itemView;
            viewPager = (ViewPager) itemView.findViewById(R.id.gallery);
        }
    }
}
