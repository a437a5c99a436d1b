package com.lanrovan.android.bbs.sdk.tips.answer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.databinding.BbsAnswerDetailCommentBinding;
import com.lanrovan.android.bbs.sdk.remote.vo.AnswerCommentList;

/**
 * One comment on the answer; a tap replies to it.
 */
class ViewHolderComment extends RecyclerView.ViewHolder {

    private final BbsAnswerDetailCommentBinding binding;
    private final AnswerDetailContract.BBSAnswerDetailPresenter presenter;

    private ViewHolderComment(BbsAnswerDetailCommentBinding binding, AnswerDetailContract.BBSAnswerDetailPresenter presenter) {
        super(binding.getRoot());
        this.binding = binding;
        this.presenter = presenter;
    }

    static ViewHolderComment create(ViewGroup parent, AnswerDetailContract.BBSAnswerDetailPresenter presenter) {
        return new ViewHolderComment(BbsAnswerDetailCommentBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false), presenter);
    }

    void bind(AnswerCommentList.DataBean data) {
        binding.setData(data);
        binding.executePendingBindings();
        binding.getRoot().setOnClickListener(v -> presenter.replyToComment(String.valueOf(data.getAnswerId()),
                String.valueOf(data.getPid()), data.getAuthor() == null ? null : data.getAuthor().getNickName()));
    }
}
