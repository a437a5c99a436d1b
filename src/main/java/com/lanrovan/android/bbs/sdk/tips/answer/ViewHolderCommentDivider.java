package com.lanrovan.android.bbs.sdk.tips.answer;

import android.databinding.ObservableInt;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.databinding.BbsAnswerDetailCommentDividerBinding;

/**
 * The row above the comments: its binding shows the comment count that bind() sets.
 */
public class ViewHolderCommentDivider extends RecyclerView.ViewHolder {

    private final ObservableInt commentCount = new ObservableInt();

    private ViewHolderCommentDivider(View itemView) {
        super(itemView);
    }

    static ViewHolderCommentDivider create(ViewGroup parent) {
        BbsAnswerDetailCommentDividerBinding binding =
                BbsAnswerDetailCommentDividerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolderCommentDivider holder = new ViewHolderCommentDivider(binding.getRoot());
        binding.setData(holder);
        return holder;
    }

    public ObservableInt getCommentCount() {
        return commentCount;
    }

    void bind(int count) {
        commentCount.set(count);
    }
}
