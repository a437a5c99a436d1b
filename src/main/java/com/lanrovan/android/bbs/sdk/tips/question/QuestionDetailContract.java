package com.lanrovan.android.bbs.sdk.tips.question;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanrovan.android.bbs.sdk.remote.vo.BBSQuestionDetail;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSQuestionDetailContent;

import java.util.List;

/**
 * Ties together the view, presenter and repository of the question detail screen; each side
 * receives the others through setters.
 */
interface QuestionDetailContract {

    interface BBSQuestionDetailView {

        void setPresenter(BBSQuestionDetailPresenter presenter);

        View createView();

        void setPreviewMode(boolean previewMode);

        void showQuestionDetail(BBSQuestionDetail questionDetail);

        void showAnswers(List<BBSQuestionDetailContent.DataBean> dataBeans);

        List<BBSQuestionDetailContent.DataBean> getAnswers();

        void appendAnswers(List<BBSQuestionDetailContent.DataBean> dataBeans);

        void insertAnswer(BBSQuestionDetailContent.DataBean dataBean);

        void setRefreshing(boolean refresh);

        void setLoadMoreState(LoadMoreState state);

        LoadMoreState getLoadMoreState();

        void showError(String message, ErrorType errorType);

        void hideError();

        void scrollToTop();

        void refreshAdapter();

        enum LoadMoreState {
            LOAD_MORE, LOADING, DONE, NO_MORE_DATA, HIDE
        }

        enum ErrorType {
            NET_ERROR, NO_MORE_DATA
        }
    }

    interface BBSQuestionDetailPresenter {

        Activity getActivity();

        void setView(BBSQuestionDetailView view);

        void setRepository(BBSQuestionDetailRepository repository);

        void loadQuestionDetail();

        void retryLoadDetail();

        void launchAnswerEditor();

        void openQuestionOwnerProfile();

        void openProfile(long uid);

        void openAnswerDetail(long pid);

        boolean likeAnswer(BBSQuestionDetailContent.DataBean data);

        void onLoadMore();

        void onDetailLoaded(BBSQuestionDetail data);

        void onDetailError(Throwable e);

        void onAnswersLoaded(List<BBSQuestionDetailContent.DataBean> data);

        void onAnswersError(Throwable error);

        void onMoreAnswersLoaded(List<BBSQuestionDetailContent.DataBean> data);

        void onLoadMoreError(Throwable e);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void unregisterListener();
    }

    interface BBSQuestionDetailRepository {

        void setPresenter(BBSQuestionDetailPresenter presenter);

        void setTid(String tid);

        String getTid();

        void setTagId(String tagId);

        void loadQuestionDetail();

        void loadAnswers();

        void loadMoreAnswers();

        boolean hasMoreAnswers();
    }
}
