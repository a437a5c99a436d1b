/*
 * Inflates one image row per Flow item. The cover loads from the item's URL through the SDK image
 * loader or, when the URL is empty, from the item's reserved drawable resource.
 */
package com.lanrovan.android.djcube.component.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.djcube.R;
import com.lanrovan.android.djcube.DJCubeSDKManager;
import com.lanrovan.android.djcube.entity.Flow;
import com.lanrovan.android.djcube.util.ScreenUtil;

import java.util.List;

public class InfoItemModuleAdapter extends MultiItemBaseAdapter<Flow> {

    public InfoItemModuleAdapter(Context context, List<Flow> items) {
        super(context, items);
    }

    @Override
    public View getView(int position) {
        View view = getInflater().inflate(R.layout.item_list_module_view, null, false);
        Flow item = getItem(position);
        if (item != null) {
            ImageView coverIv = (ImageView) view.findViewById(R.id.ImageView);
            if (TextUtils.isEmpty(item.imgUrl)) {
                coverIv.setImageResource(item.reserved);
            } else {
                DJCubeSDKManager.getInstance().getImageLoader().loadImage(coverIv, item.imgUrl);
            }
            ViewGroup.LayoutParams layoutParams = coverIv.getLayoutParams();
            // The cover height is 32% of screen width: on a 1080 px wide screen, 0.32 × 1080 =
            // 345.6, which truncates to 345 px.
            layoutParams.height = (int) (0.32f * ScreenUtil.getScreenWidth(context));
            coverIv.setLayoutParams(layoutParams);
        }
        return view;
    }

}
