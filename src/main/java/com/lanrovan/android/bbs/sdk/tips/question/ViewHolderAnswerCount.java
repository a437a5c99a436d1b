package com.lanrovan.android.bbs.sdk.tips.question;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.databinding.BbsWidgetQuestionDetailCountBinding;

/**
 * The row above the answers that counts them.
 */
class ViewHolderAnswerCount extends RecyclerView.ViewHolder {

    private final BbsWidgetQuestionDetailCountBinding binding;

    private ViewHolderAnswerCount(BbsWidgetQuestionDetailCountBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    static ViewHolderAnswerCount create(ViewGroup parent) {
        return new ViewHolderAnswerCount(BbsWidgetQuestionDetailCountBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    void bind(int count) {
        binding.setCount(String.valueOf(count));
        binding.executePendingBindings();
    }
}
