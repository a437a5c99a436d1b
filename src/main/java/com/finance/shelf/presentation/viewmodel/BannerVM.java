/*
 * Models one banner and supplies two shared, ready-made lists: three banners that carry only an
 * image, and a single blank banner. Sorting banners orders them by sortOrder. Two banners are
 * equal when they share a nonzero image resource, or when they share type and title.
 */
package com.finance.shelf.presentation.viewmodel;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.io.Serializable;
import java.util.ArrayList;

public class BannerVM extends ViewModel implements Serializable {

    public int type;
    public String title;
    public String subtitle;
    public int sortOrder;

    /**
     * Drawable resource id; 0 means no local image, and it also turns off the image test in
     * equals.
     */
    public int imageRes;
    private static int[] bannerImages = {
            R.drawable.sdk_finance_shelf_banner_1,
            R.drawable.sdk_finance_shelf_banner_2,
            R.drawable.sdk_finance_shelf_banner_3
    };
    /**
     * Both lists are built on the first call and then kept, so every caller gets the same list
     * instance.
     */
    private static ArrayList<BannerVM> defaultBanners;
    private static ArrayList<BannerVM> placeholderBanners;


    @Override
    public int getViewType() {
        return 0;
    }

    /**
     * Delegates to compareBySortOrder(), so sorting banners orders them by sortOrder.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        return compareBySortOrder((ViewModel) o);
    }

    /**
     * Creates three banners, each with the next entry of bannerImages and every other field at its
     * default; the loop bound 3 matches the array length.
     */
    public static ArrayList<BannerVM> getDefaultBanners() {
        if (defaultBanners == null) {
            defaultBanners = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                BannerVM bannerInfo = new BannerVM();
                bannerInfo.imageRes = bannerImages[i];
                defaultBanners.add(bannerInfo);
            }
        }
        return defaultBanners;
    }

    public static ArrayList<BannerVM> getPlaceholderBanners() {
        if (placeholderBanners == null) {
            placeholderBanners = new ArrayList<>();
            placeholderBanners.add(new BannerVM());
        }
        return placeholderBanners;
    }

    /**
     * Subtraction gives ascending order: sortOrder 2 compared with 5 gives -3, so the first sorts
     * earlier. Any argument that is not a BannerVM counts as equal.
     */
    public int compareBySortOrder(@NonNull ViewModel obj) {
        if (obj instanceof BannerVM) {
            return this.sortOrder - ((BannerVM) obj).sortOrder;
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BannerVM) {
            BannerVM other = (BannerVM) o;

            // && binds tighter than ||, so this reads (same nonzero image) or (same type and same
            // title). Two blank placeholder banners, both with type 0 and a null title, are
            // therefore equal.
            return (this.imageRes != 0 && this.imageRes == other.imageRes) ||
                    this.type == other.type &&
                            TextUtils.equals(this.title, other.title);
        } else {
            return false;
        }
    }
}
