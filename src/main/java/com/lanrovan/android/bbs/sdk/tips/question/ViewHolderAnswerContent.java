package com.lanrovan.android.bbs.sdk.tips.question;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.databinding.BbsWidgetQuestionDetailAnswerContentBinding;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSQuestionDetailContent;

/**
 * One answer: taps open it or its author, the like button toggles the like. In preview mode the row
 * takes no taps.
 */
class ViewHolderAnswerContent extends RecyclerView.ViewHolder {

    private final BbsWidgetQuestionDetailAnswerContentBinding binding;
    private final boolean previewMode;
    private final QuestionDetailContract.BBSQuestionDetailPresenter presenter;

    private ViewHolderAnswerContent(BbsWidgetQuestionDetailAnswerContentBinding binding, boolean previewMode,
                                    QuestionDetailContract.BBSQuestionDetailPresenter presenter) {
        super(binding.getRoot());
        this.binding = binding;
        this.previewMode = previewMode;
        this.presenter = presenter;
    }

    static ViewHolderAnswerContent create(ViewGroup parent, boolean previewMode,
                                          QuestionDetailContract.BBSQuestionDetailPresenter presenter) {
        return new ViewHolderAnswerContent(BbsWidgetQuestionDetailAnswerContentBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false), previewMode, presenter);
    }

    void bind(BBSQuestionDetailContent.DataBean data) {
        binding.setContent(data);
        binding.executePendingBindings();
        if (previewMode) {
            return;
        }
        binding.answerCardView.setOnClickListener(v -> presenter.openAnswerDetail(data.id));
        binding.commentClickable.setOnClickListener(v -> presenter.openAnswerDetail(data.id));
        binding.userInfoRootView.setOnClickListener(v -> presenter.openProfile(data.uid));
        binding.likeClickable.setOnClickListener(v -> {
            if (presenter.likeAnswer(data)) {
                binding.invalidateAll();
                binding.executePendingBindings();
            }
        });
    }
}
