/*
 * Drives a question detail screen by passing user actions to a repository and pushing its results
 * into a view. Loading runs detail first, and only a successful detail triggers the first answer
 * page. Paging then runs through onLoadMore and the load-more callbacks. Like counts are changed
 * optimistically in likeAnswer and broadcast through a global listener, which updateLikeStatus
 * also receives so every open list stays in step. setView and setRepository must both be called
 * before any other method, since almost every method dereferences both fields.
 */
package com.lanrovan.android.bbs.sdk.tips.question;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lanrovan.android.bbs.sdk.remote.BBSBaseRemoteClient;
import com.lanrovan.android.bbs.sdk.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.sdk.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSAnswerDetail;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSQuestionDetail;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSQuestionDetailContent;
import com.lanrovan.android.bbs.sdk.utils.BBSGlobalStatusChangeListener;
import com.lanrovan.android.bbs.sdk.utils.BBSLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSToastGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The callbacks named on* are invoked by the repository; the remaining public methods are invoked
 * by the view.
 */
class BBSQuestionDetailPresenterImpl implements QuestionDetailContract.BBSQuestionDetailPresenter{

    private QuestionDetailContract.BBSQuestionDetailView view;

    private QuestionDetailContract.BBSQuestionDetailRepository repository;

    /**
     * Kept in a field so unregisterListener can remove the same instance that the constructor
     * added.
     */
    private BBSGlobalStatusChangeListener.AnswerLikeStatusChange likeStatusListener;

    private Activity activity;

    BBSQuestionDetailPresenterImpl(Activity activity) {
        this.activity = activity;
        // The listener is live from construction, so setView must happen before any like
        // notification arrives, or updateLikeStatus dereferences a null view.
        likeStatusListener = (pid, like) -> updateLikeStatus(pid, like);
        BBSGlobalStatusChangeListener.addAnswerLikeStatusListener(likeStatusListener);
    }

    /**
     * Matches answers by comparing each id as text with pid. For example, likes 10 with isLike
     * false and like true becomes 11 and true, then the adapter refreshes. When isLike already
     * equals like, nothing changes, so a repeated notification for the same state cannot count
     * twice.
     */
    void updateLikeStatus(String pid, boolean like) {
        if (view.getAnswers() == null)
            return;
        for (BBSQuestionDetailContent.DataBean each: view.getAnswers()) {
            if (TextUtils.equals(String.valueOf(each.id), pid)) {
                if (each.isLike != like) {
                    each.likes = like ? each.likes + 1 : each.likes - 1;
                    each.isLike = like;
                    view.refreshAdapter();
                }
            }
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void setView(QuestionDetailContract.BBSQuestionDetailView view) {
        this.view = view;
    }

    @Override
    public void setRepository(QuestionDetailContract.BBSQuestionDetailRepository repository) {
        this.repository = repository;
    }

    @Override
    public void loadQuestionDetail() {
        // The spinner is cleared in onDetailLoaded or onDetailError.
        view.setRefreshing(true);
        repository.loadQuestionDetail();
    }

    @Override
    public void launchAnswerEditor() {
        // Request code 12241 must match the check in onActivityResult, or the new answer is never
        // inserted.
        BBSLaunchUtils.openPostForResult(activity, repository.getTid(), 12241);
    }

    @Override
    public void openQuestionOwnerProfile() {
        // Long.valueOf throws NumberFormatException unless the tid is numeric text.
        BBSNeutronLaunchUtils.openAnswerInvite(activity, Long.valueOf(repository.getTid()));
    }

    @Override
    public void openProfile(long uid) {
        BBSNeutronLaunchUtils.openPersonalHome(getActivity(), uid);
    }

    @Override
    public void openAnswerDetail(long pid) {
        BBSLaunchUtils.openAnswerDetail(getActivity(), String.valueOf(repository.getTid()), String.valueOf(pid));
    }

    @Override
    public void retryLoadDetail() {
        loadQuestionDetail();
    }

    @Override
    public void onDetailLoaded(BBSQuestionDetail data) {
        // Answers are requested only after the detail succeeds, so a failed detail never leaves an
        // answer list on screen.
        view.showQuestionDetail(data);
        repository.loadAnswers();
        view.setRefreshing(false);
        view.hideError();
        view.scrollToTop();
    }

    @Override
    public void onDetailError(Throwable e) {
        view.setRefreshing(false);
        if (e instanceof BBSBaseRemoteClient.BBSRemoteCodeError) {
            BBSBaseRemoteClient.BBSRemoteCodeError error = (BBSBaseRemoteClient.BBSRemoteCodeError) e;
            // Code 4009 gets the network-error state. Any other server code shows the server's
            // message with NO_MORE_DATA, and non-server failures show no message.
            if (error.getCode() == 4009) {
                view.showError(e.getMessage(), QuestionDetailContract.BBSQuestionDetailView.ErrorType.NET_ERROR);
            } else {
                view.showError(e.getMessage(), QuestionDetailContract.BBSQuestionDetailView.ErrorType.NO_MORE_DATA);
            }
        } else {
            view.showError(null, QuestionDetailContract.BBSQuestionDetailView.ErrorType.NET_ERROR);
        }
    }

    @Override
    public void onLoadMore() {
        // On the LOADING path the view state is set after the request starts. The repository's
        // callbacks later move it to DONE/LOAD_MORE or back to LOAD_MORE.
        if (repository.hasMoreAnswers()) {
            repository.loadMoreAnswers();
            view.setLoadMoreState(QuestionDetailContract.BBSQuestionDetailView.LoadMoreState.LOADING);
        } else if (view.getLoadMoreState() != QuestionDetailContract.BBSQuestionDetailView.LoadMoreState.NO_MORE_DATA) {
            view.setLoadMoreState(QuestionDetailContract.BBSQuestionDetailView.LoadMoreState.NO_MORE_DATA);
        }
    }

    @Override
    public void onAnswersLoaded(List<BBSQuestionDetailContent.DataBean> data) {
        view.showAnswers(data);
    }

    @Override
    public void onAnswersError(Throwable error) {
        // A failed first page is shown as an empty list rather than an error, so the already-shown
        // question detail stays usable.
        view.showAnswers(new ArrayList<BBSQuestionDetailContent.DataBean>());
    }

    @Override
    public void onMoreAnswersLoaded(List<BBSQuestionDetailContent.DataBean> data) {
        view.appendAnswers(data);
        view.setLoadMoreState(QuestionDetailContract.BBSQuestionDetailView.LoadMoreState.DONE);
        //延迟 500 毫秒后更新加载更多状态
        AndroidSchedulers.mainThread().createWorker().schedule(() -> refreshLoadMoreState(), 500, TimeUnit.MILLISECONDS);
    }

    void refreshLoadMoreState() {
        // With a full page of 15 this becomes LOAD_MORE; a short page such as 7 gives
        // NO_MORE_DATA.
        view.setLoadMoreState(repository.hasMoreAnswers() ? QuestionDetailContract.BBSQuestionDetailView.LoadMoreState.LOAD_MORE : QuestionDetailContract.BBSQuestionDetailView.LoadMoreState.NO_MORE_DATA);
    }

    @Override
    public void onLoadMoreError(Throwable e) {
        BBSToastGenerator.showToast("加载失败，请稍后再试");
        // Returning to LOAD_MORE lets the user trigger the same page again.
        view.setLoadMoreState(QuestionDetailContract.BBSQuestionDetailView.LoadMoreState.LOAD_MORE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK the editor's result Intent must be non-null and carry tid and pid extras;
        // the posted answer is then fetched and inserted.
        if (requestCode == 12241 && resultCode == Activity.RESULT_OK) {
            String tid = data.getStringExtra("tid");
            String pid = data.getStringExtra("pid");
            BBSRemoteClient.fetchAnswerDetail(tid, pid, null).subscribe(new BBSSimpleSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleAnswerDetail((BBSAnswerDetail) o);
                }

                public void handleAnswerDetail(BBSAnswerDetail o) {
                    // Copies the display fields from basicInfo. isLike is not assigned, so the new
                    // answer starts with the DataBean's default like state, and images starts
                    // empty.
                    BBSQuestionDetailContent.DataBean dataBean = new BBSQuestionDetailContent.DataBean();
                    dataBean.avatarUrl = o.data.basicInfo.avatarUrl;
                    dataBean.content = o.data.basicInfo.content;
                    dataBean.createdTimeMillis = o.data.basicInfo.createdTimeMillis;
                    dataBean.createdTime = o.data.basicInfo.createdTime;
                    dataBean.id = o.data.basicInfo.id;
                    dataBean.likes = o.data.basicInfo.likes;
                    dataBean.nickname = o.data.basicInfo.nickname;
                    dataBean.pageNumIndex = o.data.basicInfo.pageNumIndex;
                    dataBean.uid = o.data.basicInfo.uid;
                    dataBean.verifyUrl = o.data.basicInfo.verifyUrl;
                    dataBean.images = new ArrayList<>();
                    view.insertAnswer(dataBean);
                }
            });
        }
    }

    @Override
    public boolean likeAnswer(BBSQuestionDetailContent.DataBean data) {
        // Logged-out users are sent to login, and the method returns false with the answer
        // untouched.
        if (BBSLoginStateUtils.isLoggedIn()) {
            String tid = repository.getTid();
            String pid = String.valueOf(data.id);
            // The server call's result is ignored; the count is flipped locally at once. For
            // example, likes 4 with isLike true becomes 3 and false.
            BBSRemoteClient.answerOpt(tid, pid).subscribe(new BBSSimpleSubscriber());
            data.likes = data.isLike ? data.likes - 1 : data.likes + 1;
            data.isLike = !data.isLike;
            // Broadcasting lets other screens update. When this presenter receives its own
            // notification, updateLikeStatus finds the state already set and does nothing.
            BBSGlobalStatusChangeListener.notifyAnswerLikeStatusChanged(pid, data.isLike);
            return true;
        } else {
            BBSNeutronLaunchUtils.openLoginDefault(getActivity(), null);
            return false;
        }
    }

    @Override
    public void unregisterListener() {
        // Until this runs, the listener registered in the constructor stays registered and keeps
        // calling into this presenter.
        BBSGlobalStatusChangeListener.removeAnswerLikeStatusListener(likeStatusListener);
    }
}
