/*
 * Grid adapter over ServerTab items that shows each tab's icon and title. getView reuses the
 * passed view when there is one, and only newly inflated views get their height fixed at 80 dp.
 */
package com.lanrovan.android.djcube.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.djcube.R;
import com.lanrovan.android.djcube.DJCubeSDKManager;
import com.lanrovan.android.djcube.entity.ServerTab;
import com.lanrovan.android.djcube.util.DimenUtils;

import java.util.List;

public class ServerAdapter extends BaseGridViewAdapter {

    private Context context;
    private List<ServerTab> tabs;

    @Override
    public Object getItem(int position) {
        // Returns the ServerTab itself, through getTab.
        return getTab(position);
    }

    public ServerAdapter(Context context) {
        this.context = context;
    }

    public void setTabs(List<ServerTab> tabs) {
        // The list is kept by reference, so caller changes to it show after the next
        // notifyDataSetChanged.
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    public ServerTab getTab(int position) {
        return tabs.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_view_server, container, false);
            // Inflating against the container without attaching makes the parent generate layout
            // params, so getLayoutParams is non-null here.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = DimenUtils.dp2px(context, 80.0f);
            view.setLayoutParams(layoutParams);
        }
        // Child views are looked up on every call because no holder is kept.
        ImageView iconView = (ImageView) view.findViewById(R.id.ImageView_Server_Icon);
        TextView titleView = (TextView) view.findViewById(R.id.TextView_Server_Title);
        ServerTab tab = getTab(position);
        if (tab != null) {
            DJCubeSDKManager.getInstance().getImageLoader().loadImage(iconView, tab.imgUrl);
            titleView.setText(tab.title);
        }
        return view;
    }

    @Override
    public boolean isEmpty() {
        // Agrees with getCount: an unset list counts as empty.
        return tabs == null ? true : tabs.isEmpty();
    }

}
