/*
 * Supplies banner pages to a recycling pager. getView reuses a recycled view when one is passed,
 * keeps a ViewHolder in the view's plain tag, loads the banner image through the SDK image loader
 * and attaches the shared click listener. recycleView clears the image when a page is destroyed.
 */
package com.lanrovan.android.djcube.component.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.djcube.R;
import com.lanrovan.android.djcube.DJCubeSDKManager;
import com.lanrovan.android.djcube.entity.BannerItem;

public class NetworkBannerPagerAdapter extends BasePagerAdapter<BannerItem> {

    private Context context;
    private final LayoutInflater inflater;

    public NetworkBannerPagerAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        setClickListener(clickListener);
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        if (view != null) {
            // A recycled view carries the ViewHolder set below, because every view this adapter
            // inflates is tagged with one.
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.view_banner, container, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        BannerItem item = getItem(position);
        if (item != null) {
            // With no bannerUrl, the item's sortIndex is given to the loader in its place.
            if (TextUtils.isEmpty(item.bannerUrl)) {
                DJCubeSDKManager.getInstance().getImageLoader().loadImage(holder.imageView, item.sortIndex);
            } else {
                DJCubeSDKManager.getInstance().getImageLoader().loadImage(holder.imageView, item.bannerUrl);
            }
        }
        bindClickListener(view);
        return view;
    }

    @Override
    public void recycleView(View view) {
        // RecyclingPagerAdapter calls this after removing the view and before storing it in the
        // recycle bin, so the image is cleared before the view can be handed out again.
        if (view != null && view.getTag() != null) {
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder != null && holder.imageView != null) {
                DJCubeSDKManager.getInstance().getImageLoader().clearImage(holder.imageView);
            }
        }
    }

    private static class ViewHolder {

        final ImageView imageView;

        public ViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.ImageView);
        }
    }
}
