package com.lanrovan.android.bbs.sdk.tips.question;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.sdk.R;

/**
 * The footer under the answers: loading, loaded, or at the end; nothing for another state.
 */
class ViewHolderLoadMore extends RecyclerView.ViewHolder {

    private ViewHolderLoadMore(View itemView) {
        super(itemView);
    }

    static ViewHolderLoadMore create(ViewGroup parent) {
        return new ViewHolderLoadMore(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bbs_widget_load_more, parent, false));
    }

    void bind(QuestionDetailContract.BBSQuestionDetailView.LoadMoreState state) {
        show(R.id.loading, state == QuestionDetailContract.BBSQuestionDetailView.LoadMoreState.LOADING);
        show(R.id.load_done, state == QuestionDetailContract.BBSQuestionDetailView.LoadMoreState.DONE);
        show(R.id.at_end, state == QuestionDetailContract.BBSQuestionDetailView.LoadMoreState.NO_MORE_DATA);
    }

    private void show(int id, boolean visible) {
        itemView.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
