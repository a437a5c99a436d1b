package com.lanrovan.android.bbs.sdk.tips.answer;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.android.bbs.sdk.utils.BBSDensityUtil;

/**
 * Stands where the comments go while the answer has none.
 */
class ViewHolderCommentEmpty extends RecyclerView.ViewHolder {

    private ViewHolderCommentEmpty(TextView itemView) {
        super(itemView);
    }

    static ViewHolderCommentEmpty create(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText("暂无评论");
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                BBSDensityUtil.dip2px(parent.getContext(), 120)));
        return new ViewHolderCommentEmpty(text);
    }
}
