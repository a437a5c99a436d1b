package com.lanrovan.android.bbs.sdk.tipstab.widget;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.sdk.utils.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSViewUtils;
import com.lanrovan.android.bbs.sdk.widget.CustomShimmerFrameLayout;

import java.util.List;

/**
 * The daren (expert) row of the Q&A tab: one avatar and name per daren, side by side; a tap opens
 * the daren's home page.
 */
public class BBSTipsTabDarenHolder extends RecyclerView.ViewHolder {

    private final LinearLayout listLayout;
    private final CustomShimmerFrameLayout shimmerLayout;

    public BBSTipsTabDarenHolder(View itemView) {
        super(itemView);
        listLayout = (LinearLayout) itemView.findViewById(R.id.daren_list);
        shimmerLayout = (CustomShimmerFrameLayout) itemView.findViewById(R.id.shimmer_layout);
    }

    public void bindDarenList(List<BBSTipsTabDarenData.DataBean> darenList) {
        listLayout.removeAllViews();
        if (darenList == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        for (final BBSTipsTabDarenData.DataBean daren : darenList) {
            View item = inflater.inflate(R.layout.bbs_tips_tab_daren_user_item, listLayout, false);
            ((SimpleDraweeView) item.findViewById(R.id.daren_avatar)).setImageURI(BBSUrlUtils.formatUrl(daren.avatarUrl));
            ((TextView) item.findViewById(R.id.daren_name)).setText(daren.username);
            item.setOnClickListener(v -> onDarenClick(daren));
            listLayout.addView(item);
        }
    }

    private void onDarenClick(BBSTipsTabDarenData.DataBean daren) {
        if (itemView.getContext() instanceof Activity) {
            BBSNeutronLaunchUtils.openPersonalHome((Activity) itemView.getContext(), daren.uid);
        }
    }

    public void setLoading(boolean isLoading) {
        shimmerLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (isLoading) {
            BBSViewUtils.ShimmerUtils.showShimmer(shimmerLayout);
        } else {
            BBSViewUtils.ShimmerUtils.hideShimmer(shimmerLayout);
        }
    }
}
