/*
 * Declares the three roles of the answer-detail screen. The view renders an answer, its comments,
 * a footer state, progress and errors. The repository loads answers and pages of comments and
 * keeps the current thread and answer ids. The presenter holds both and turns user actions into
 * loads. The base view and repository types are parameterized by the presenter type.
 */
package com.lanrovan.android.bbs.sdk.tips.answer;

import android.app.Activity;
import android.view.View;

import com.lanrovan.android.bbs.sdk.base.BBSBasePresenter;
import com.lanrovan.android.bbs.sdk.base.BBSBaseRepository;
import com.lanrovan.android.bbs.sdk.base.BBSBaseView;
import com.lanrovan.android.bbs.sdk.remote.vo.AnswerCommentList;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSAnswerDetail;

import java.util.List;

import rx.Observable;

interface AnswerDetailContract {
    interface BBSAnswerDetailView extends BBSBaseView<BBSAnswerDetailPresenter> {

        View getView();

        /**
         * isLeft is null for the first answer, true for the next one and false for the previous.
         */
        void showAnswer(BBSAnswerDetail.DataBean data, Boolean isLeft);

        void showComments(List<AnswerCommentList.DataBean> comments);

        void showFooterLoading();

        void showFooterReady();

        void showFooterNetError();

        void showFooterNoMore();

        void showProgress(boolean show);

        void showError(String message, ErrorType errorType);

        void hideError();

        /**
         * The kinds of error the view can show: a network failure, or nothing more to load.
         */
        enum ErrorType {
            NET_ERROR, NO_MORE_DATA;
        }
    }

    interface BBSAnswerDetailRepository extends BBSBaseRepository<BBSAnswerDetailPresenter> {

        Observable<BBSAnswerDetail> loadNextDetail();

        Observable<List<AnswerCommentList.DataBean>> loadMoreComments();

        /**
         * Looks up an answer already held in memory by its pid.
         */
        BBSAnswerDetail findDetail(String pid);

        List<AnswerCommentList.DataBean> getComments();

        Observable<BBSAnswerDetail> loadPreviousDetail();

        /**
         * In the implementation here, the answer comes from the repository's current pid, and both
         * arguments form a cursor taken from a comment.
         */
        Observable<List<AnswerCommentList.DataBean>> fetchComments(String PID, String timeMills);

        void setTid(String tid);

        String getTid();

        String getPid();

        String getLastPid();

        void setPid(String pid);

        Observable<BBSAnswerDetail> loadDetail(String pid);

        /**
         * The no-more flag belongs to the current pid, not to the whole thread.
         */
        boolean isNoMore();

        void setNoMore(boolean noMore);
    }

    interface BBSAnswerDetailPresenter extends BBSBasePresenter {

        void setView(BBSAnswerDetailView view);

        void setRepository(BBSAnswerDetailRepository repository);

        Activity getActivity();

        void loadPreviousAnswer();

        void loadNextAnswer();

        void loadMore();

        void openComposer();

        void replyToComment(String answerId, String commentId, String userName);

        boolean toggleLike();

        void unregisterListener();
    }
}
