/*
 * Fetches a question's detail and its answers in pages of 15, reporting each result or error back
 * to the presenter. Paging is cursor-based: the pageNumIndex of the last answer received is sent
 * to fetch the next page. Two flags coordinate paging with refreshes. loadingMore blocks
 * overlapping load-more requests, and loadMorePending is cleared by any detail or first-page load,
 * so a load-more reply arriving after a refresh is dropped. setPresenter and setTid must be called
 * before loading.
 */
package com.lanrovan.android.bbs.sdk.tips.question;

import android.text.TextUtils;

import com.lanrovan.android.bbs.sdk.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.sdk.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSQuestionDetail;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSQuestionDetailContent;
import com.lanrovan.android.bbs.sdk.utils.BBSLogUtils;

class BBSQuestionDetailRepositoryImpl implements QuestionDetailContract.BBSQuestionDetailRepository {

    private static final String TAG = BBSQuestionDetailRepositoryImpl.class.getSimpleName();

    private QuestionDetailContract.BBSQuestionDetailPresenter presenter;

    private String questionTid;
    private String tagId;

    /**
     * Size of the most recent page received, whether first or later; it drives hasMoreAnswers.
     */
    private int answerCount;
    /**
     * Null means there is no cursor, so loadMoreAnswers does nothing.
     */
    private String lastAnswerPid;
    private boolean loadMorePending;
    private boolean loadingMore;

    @Override
    public void setPresenter(QuestionDetailContract.BBSQuestionDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTid(String tid) {
        this.questionTid = tid;
    }

    @Override
    public String getTid() {
        return questionTid;
    }

    @Override
    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    @Override
    public void loadQuestionDetail() {
        BBSRemoteClient.fetchQuestionDetail(getTid()).subscribe(new BBSSimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                handleDetail((BBSQuestionDetail) o);
            }

            public void handleDetail(BBSQuestionDetail data) {
                // Clearing here discards any load-more reply still in flight from before this
                // refresh.
                loadMorePending = false;
                presenter.onDetailLoaded(data);
            }

            @Override
            public void onError(Throwable e) {
                BBSLogUtils.logError(TAG, "问题详情获取失败, error = " + e.getMessage());
                presenter.onDetailError(e);
            }
        });
    }

    @Override
    public void loadAnswers() {
        // Cleared before the request so a load-more cannot use a cursor from the previous list
        // while the first page is pending.
        lastAnswerPid = null;
        // A null cursor requests the first page; the page size 15 must agree with the constant in
        // hasMoreAnswers.
        BBSRemoteClient.fetchQuestionDetailContent(questionTid, null, 15).subscribe(new BBSSimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                handleAnswers((BBSQuestionDetailContent) o);
            }

            public void handleAnswers(BBSQuestionDetailContent o) {
                loadMorePending = false;
                answerCount = o.data.size();
                // An empty page leaves no cursor, which ends paging.
                lastAnswerPid = o.data.isEmpty() ? null : o.data.get(o.data.size() - 1).pageNumIndex;
                presenter.onAnswersLoaded(o.data);
            }

            @Override
            public void onError(Throwable e) {
                BBSLogUtils.logError(TAG, "问题详情的答案列表获取失败, error = " + e.getMessage());
                presenter.onAnswersError(e);
            }
        });
    }

    @Override
    public void loadMoreAnswers() {
        // An empty cursor or a request already in flight makes this a no-op.
        if (TextUtils.isEmpty(lastAnswerPid) || loadingMore)
            return;
        loadMorePending = true;
        loadingMore = true;
        BBSRemoteClient.fetchQuestionDetailContent(questionTid, lastAnswerPid, 15).subscribe(new BBSSimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                handleMoreAnswers((BBSQuestionDetailContent) o);
            }

            public void handleMoreAnswers(BBSQuestionDetailContent o) {
                // Reset before the pending check so a dropped reply still unblocks future
                // load-more calls.
                loadingMore = false;
                // False when a refresh happened after this request started; the stale page is then
                // ignored.
                if (loadMorePending) {
                    loadMorePending = false;
                    answerCount = o.data.size();
                    lastAnswerPid = o.data.isEmpty() ? null : o.data.get(o.data.size() - 1).pageNumIndex;
                    presenter.onMoreAnswersLoaded(o.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A stale failure is swallowed silently, just as a stale success is.
                loadingMore = false;
                if (loadMorePending) {
                    loadMorePending = false;
                    BBSLogUtils.logError(TAG, "问题详情的答案列表获取失败, error = " + e.getMessage());
                    presenter.onLoadMoreError(e);
                }
            }
        });
    }

    @Override
    public boolean hasMoreAnswers() {
        // nothing loaded yet, or the last page was full
        return answerCount == 0 || answerCount == 15;
    }

}
