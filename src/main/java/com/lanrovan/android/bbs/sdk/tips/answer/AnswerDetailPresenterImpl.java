/*
 * Drives an answer-detail screen: it loads an answer through the repository, hands it and its
 * cached comments to the view, prefetches the neighbouring answers, pages comments, and reacts to
 * new-comment broadcasts by fetching newer comments and merging them in. The requesting flag lets
 * only one detail load (start, next or previous) run at a time. The loadingMore flag separately
 * lets only one comment page load run at a time. Most async callbacks compare repository.getPid()
 * with the pid captured when the request began, and drop the result if the shown answer has
 * changed since. setView and setRepository must be called before start, and unregisterListener
 * removes the listener that start registers.
 */
package com.lanrovan.android.bbs.sdk.tips.answer;

import android.app.Activity;
import android.text.TextUtils;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.sdk.remote.BBSBaseRemoteClient;
import com.lanrovan.android.bbs.sdk.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.sdk.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.sdk.remote.vo.AnswerCommentList;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSAnswerDetail;
import com.lanrovan.android.bbs.sdk.utils.BBSGlobalStatusChangeListener;
import com.lanrovan.android.bbs.sdk.utils.BBSLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSNeutronLaunchUtils;
import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class AnswerDetailPresenterImpl implements AnswerDetailContract.BBSAnswerDetailPresenter {

    private AnswerDetailContract.BBSAnswerDetailView view;

    /**
     * Set when a detail load subscribes and cleared when it terminates, whether it completes or
     * fails.
     */
    private boolean requesting;//对应可否做其他请求
    /**
     * Guards comment paging only, so a comment page load can overlap a detail load.
     */
    private boolean loadingMore;
    private AnswerDetailContract.BBSAnswerDetailRepository repository;
    private BBSGlobalStatusChangeListener.AnswerNewComment newCommentListener;
    private Activity activity;

    AnswerDetailPresenterImpl(Activity activity) {
        this.activity = activity;
        // Acts only when the event belongs to the answer now shown and the repository reports no
        // more comments; otherwise it does nothing. It bumps the reply count, then either restarts
        // paging from an empty list or fetches comments after the newest cached one, keyed by that
        // comment's pid and post time.
        newCommentListener = (pid, replyPid, message) -> {
            if (!TextUtils.equals(repository.getPid(), pid)) return;
            if (repository.isNoMore()) {
                repository.findDetail(repository.getPid()).data.basicInfo.replies++;
                List<AnswerCommentList.DataBean> commentList = repository.getComments();
                if (commentList.size() == 0) {
                    repository.setNoMore(false);
                    loadMoreComments();
                } else {
                    AnswerCommentList.DataBean latest = commentList.get(commentList.size() - 1);
                    repository.fetchComments(String.valueOf(latest.getPid()), String.valueOf(latest.getPostTimeMillis()))
                            .subscribe(dataBeen -> mergeComments(pid, commentList, dataBeen), AnswerDetailPresenterImpl::ignoreError);
                }
            }
        };
    }

    /**
     * Drops the result if the answer changed meanwhile. For each incoming comment it removes any
     * cached entry with the same pid, then appends everything and sorts ascending by post time.
     * The passed list is modified in place. Example: cached [A@100, B@200] with incoming [B@250,
     * C@300] gives [A, B@250, C]. A null or empty result leaves the list and the view untouched.
     */
    private void mergeComments(String pid, List<AnswerCommentList.DataBean> commentList,
                               List<AnswerCommentList.DataBean> dataBeen) {
        if (!TextUtils.equals(repository.getPid(), pid)) return;
        if (dataBeen != null && !dataBeen.isEmpty()) {
            for (AnswerCommentList.DataBean dataBeanNew : dataBeen) {
                for (Iterator<AnswerCommentList.DataBean> iteratorOld = commentList.iterator(); iteratorOld.hasNext(); ) {
                    AnswerCommentList.DataBean dataBeanOld = iteratorOld.next();
                    if (dataBeanNew.getPid() == dataBeanOld.getPid()) {
                        iteratorOld.remove();
                    }
                }
            }
            commentList.addAll(dataBeen);
            Collections.sort(commentList, (o1, o2) -> Long.compare(o1.getPostTimeMillis(), o2.getPostTimeMillis()));
            view.showComments(commentList);
        }
    }

    /**
     * Errors from the background merge fetch are swallowed; the screen keeps its current comments.
     */
    private static void ignoreError(Throwable ignored) {
    }

    @Override
    public void setView(AnswerDetailContract.BBSAnswerDetailView view) {
        this.view = view;
    }

    @Override
    public void setRepository(AnswerDetailContract.BBSAnswerDetailRepository repository) {
        this.repository = repository;
    }

    @Override
    public void start() {
        // Registration happens on every call, before the requesting check, so it still runs when a
        // load is already in flight.
        BBSGlobalStatusChangeListener.addAnswerNewCommentListener(newCommentListener);
        if (requesting) return;
        repository.loadDetail(repository.getPid())
                .doOnSubscribe(() -> requesting = true)
                .doOnTerminate(() -> requesting = false)
                .subscribe(o -> {
                    BBSAnswerDetail bbsAnswerDetail = (BBSAnswerDetail) o;
                    view.hideError();
                    showAnswerDetail(bbsAnswerDetail, null);
                    // Prefetches both neighbours once the current answer is shown; the emitted
                    // results are not used here.
                    repository.loadPreviousDetail().subscribe(new BBSSimpleSubscriber());
                    repository.loadNextDetail().subscribe(new BBSSimpleSubscriber());
                }, throwable -> handleLoadError((Throwable) throwable));
    }

    @Override
    public void loadNextAnswer() {
        if (requesting) return;
        // Progress is shown for navigation but not for the first load; the isNew argument is true
        // here, false for previous, and null from start.
        repository.loadNextDetail()
                .doOnSubscribe(() -> requesting = true)
                .doOnTerminate(() -> requesting = false)
                .doOnSubscribe(() -> view.showProgress(true))
                .doOnTerminate(() -> view.showProgress(false))
                .subscribe(bbsAnswerDetail -> showAnswerDetail((BBSAnswerDetail) bbsAnswerDetail, true),
                        throwable -> handleLoadError((Throwable) throwable));
    }

    @Override
    public void loadPreviousAnswer() {
        if (requesting) return;
        repository.loadPreviousDetail()
                .doOnSubscribe(() -> requesting = true)
                .doOnTerminate(() -> requesting = false)
                .doOnSubscribe(() -> view.showProgress(true))
                .doOnTerminate(() -> view.showProgress(false))
                .subscribe(bbsAnswerDetail -> showAnswerDetail((BBSAnswerDetail) bbsAnswerDetail, false),
                        throwable -> handleLoadError((Throwable) throwable));
    }


    /**
     * oldSize is taken before the request so completion can tell whether anything new arrived. The
     * emitted list is shown only when its size differs from oldSize. On completion, an unchanged
     * cache size marks the list exhausted. Example: with 20 cached, a page leaving 20 shows the
     * no-more footer, while one leaving 30 shows the ready footer. Errors show the net-error
     * footer, and doOnTerminate clears loadingMore on both paths.
     */
    private void loadMoreComments() {
        if (loadingMore) return;

        if (repository.isNoMore()) {
            view.showFooterNoMore();
        } else {
            String pid = repository.getPid();
            int oldSize = repository.getComments().size();
            repository.loadMoreComments()
                    .doOnSubscribe(() -> view.showFooterLoading())
                    .doOnSubscribe(() -> loadingMore = true)
                    .doOnTerminate(() -> loadingMore = false)
                    .subscribe(dataBeen -> {
                        if (!TextUtils.equals(repository.getPid(), pid)) return;
                        if (dataBeen.size() != oldSize) {
                            view.showComments(dataBeen);
                        }
                    }, throwable -> {
                        if (!TextUtils.equals(repository.getPid(), pid)) return;
                        view.showFooterNetError();
                    }, () -> {
                        if (!TextUtils.equals(repository.getPid(), pid)) return;
                        if (repository.getComments().size() == oldSize) {
                            repository.setNoMore(true);
                            view.showFooterNoMore();
                        } else {
                            view.showFooterReady();
                        }
                    });
        }
    }

    @Override
    public void loadMore() {
        loadMoreComments();
    }

    @Override
    public void replyToComment(String answerId, String commentId, String userName) {
        BBSLaunchUtils.openPostReplyOf(getActivity(), answerId, commentId, userName);
    }

    @Override
    public void unregisterListener() {
        BBSGlobalStatusChangeListener.removeAnswerNewCommentListener(newCommentListener);
    }

    @Override
    public void openComposer() {
        // Passing null for the comment id and user name opens a reply to the answer itself rather
        // than to a comment.
        BBSLaunchUtils.openPostReplyOf(getActivity(), repository.getPid(), null, null);
    }

    @Override
    public boolean toggleLike() {

        // The event is tracked before the login check, so taps from logged-out users are counted
        // too.
        PointSDK.trackEvent("answer_detail_zan");
        if(BBSLoginStateUtils.isLoggedIn()){
            String tid = repository.getTid();
            String pid = repository.getPid();
            BBSAnswerDetail.DataBean bbsAnswerDetail = repository.findDetail(pid).data;

            // The request is fired without waiting. The like count and flag flip locally at once,
            // e.g. likes 5 and liked false become 6 and true, and listeners are notified with the
            // new state.
            BBSRemoteClient.answerOpt(tid, pid).subscribe(new BBSSimpleSubscriber());
            int delta = bbsAnswerDetail.liked ? -1 : 1;
            bbsAnswerDetail.basicInfo.likes = bbsAnswerDetail.basicInfo.likes + delta;
            bbsAnswerDetail.liked = !bbsAnswerDetail.liked;
            BBSGlobalStatusChangeListener.notifyAnswerLikeStatusChanged(pid, bbsAnswerDetail.liked);
            return true;
        } else {
            // Returns false so the caller knows nothing was toggled.
            BBSNeutronLaunchUtils.openLoginDefault(getActivity(), (INeutronCallBack) null);//登陆
            return false;
        }
    }

    /**
     * The pid is set first because repository.getComments and every later pid check depend on it.
     * Cached comments are shown right away, and paging starts only when the cache for this answer
     * is empty.
     */
    private void showAnswerDetail(BBSAnswerDetail ex, Boolean isNew) {
        repository.setPid(String.valueOf(ex.data.basicInfo.id));
        view.showAnswer(ex.data, isNew);

        List<AnswerCommentList.DataBean> commentListCache = repository.getComments();
        view.showComments(commentListCache);
        if (commentListCache.isEmpty()) {
            loadMoreComments();
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    private void handleLoadError(Throwable throwable) {
        // Code 4009 is reported as a network error with the server message. Any other server code
        // is shown as NO_MORE_DATA, and non-server failures as a network error with no message.
        if (throwable instanceof BBSBaseRemoteClient.BBSRemoteCodeError) {
            BBSBaseRemoteClient.BBSRemoteCodeError error = (BBSBaseRemoteClient.BBSRemoteCodeError) throwable;
            if (error.getCode() == 4009) {
                view.showError(throwable.getMessage(), AnswerDetailContract.BBSAnswerDetailView.ErrorType.NET_ERROR);
            } else {
                view.showError(throwable.getMessage(), AnswerDetailContract.BBSAnswerDetailView.ErrorType.NO_MORE_DATA);
            }
        } else {
            view.showError(null, AnswerDetailContract.BBSAnswerDetailView.ErrorType.NET_ERROR);
        }
    }
}
