package com.lanrovan.android.bbs.sdk.tips.answer;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.databinding.BbsWidgetAnswerDetailHeadBinding;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSAnswerDetail;
import com.lanrovan.android.bbs.sdk.utils.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSUrlUtils;

/**
 * The question title and the answer's author above the answer; the screen measures the title
 * through the listener once the row is laid out.
 */
class ViewHolderHeader extends RecyclerView.ViewHolder {

    private final Activity activity;
    private final BBSAnswerDetailAdapter.OnHeadViewPreDrawListener listener;

    private ViewHolderHeader(View itemView, Activity activity, BBSAnswerDetailAdapter.OnHeadViewPreDrawListener listener) {
        super(itemView);
        this.activity = activity;
        this.listener = listener;
    }

    static ViewHolderHeader create(ViewGroup parent, Activity activity, BBSAnswerDetailAdapter.OnHeadViewPreDrawListener listener) {
        BbsWidgetAnswerDetailHeadBinding binding =
                BbsWidgetAnswerDetailHeadBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolderHeader(binding.getRoot(), activity, listener);
    }

    void bind(BBSAnswerDetail.DataBean data) {
        ((TextView) itemView.findViewById(R.id.answer_head_title)).setText(data.subject);
        ((TextView) itemView.findViewById(R.id.answer_head_name)).setText(data.basicInfo.nickname);
        ((TextView) itemView.findViewById(R.id.answer_head_time)).setText(data.basicInfo.createdTime);
        SimpleDraweeView avatar = (SimpleDraweeView) itemView.findViewById(R.id.answer_head_avatar);
        avatar.setImageURI(BBSUrlUtils.formatUrl(data.basicInfo.avatarUrl));
        avatar.setOnClickListener(v -> BBSNeutronLaunchUtils.openPersonalHome(activity, data.basicInfo.uid));
        itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                listener.onHeadViewPreDraw(itemView);
                return true;
            }
        });
    }
}
