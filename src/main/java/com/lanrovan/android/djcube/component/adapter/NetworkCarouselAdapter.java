/*
 * Supplies carousel pages of ServerTab images to a recycling pager. Each view keeps a ViewHolder
 * in its plain tag and the bound tab in a second tag keyed by a layout resource id, so a click
 * handler can recover the tab with getTab(view). Images load through the SDK image loader but are
 * cleared with Glide directly on recycling.
 */
package com.lanrovan.android.djcube.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.djcube.R;
import com.lanrovan.android.djcube.DJCubeSDKManager;
import com.lanrovan.android.djcube.entity.ServerTab;

public class NetworkCarouselAdapter extends BasePagerAdapter<ServerTab> {

    // Resource id used as the tag key for the bound tab
    private final int layoutId = R.layout.view_banner;
    private Context context;
    private final LayoutInflater inflater;

    public NetworkCarouselAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        setClickListener(clickListener);
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_carousel_view, container, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        ServerTab item = getItem(position);
        if (item != null) {
            DJCubeSDKManager.getInstance().getImageLoader().loadImage(holder.imageView, item.imgUrl);
        }
        // The tag is set even when the item is null, so a reused view never keeps the tab from its
        // previous position.
        view.setTag(layoutId, item);
        bindClickListener(view);
        return view;
    }

    @Override
    public void recycleView(View view) {
        if (view != null && view.getTag() != null) {
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder != null && holder.imageView != null) {
                // Glide.clear cancels the view's pending request and releases its image before the
                // view is scrapped.
                Glide.clear((holder.imageView));
            }
        }
    }

    public ServerTab getTab(View view) {
        if (view == null) {
            return null;
        } else {
            Object key = view.getTag(layoutId);
            // A null view or a missing tag gives null.
            return key != null ? (ServerTab) key : null;
        }
    }

    private static class ViewHolder {

        final ImageView imageView;

        public ViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.ImageView);
        }
    }
}
