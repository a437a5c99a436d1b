package com.lanrovan.android.bbs.sdk.tips.question;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.android.bbs.sdk.utils.BBSDensityUtil;

/**
 * Stands where the answers go while there are none: empty while they load, then a note.
 */
class ViewHolderNoAnswer extends RecyclerView.ViewHolder {

    private ViewHolderNoAnswer(TextView itemView) {
        super(itemView);
    }

    static ViewHolderNoAnswer create(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                BBSDensityUtil.dip2px(parent.getContext(), 120)));
        return new ViewHolderNoAnswer(text);
    }

    void bind(boolean answersLoaded) {
        ((TextView) itemView).setText(answersLoaded ? "还没有回答，快来抢沙发" : "");
    }
}
