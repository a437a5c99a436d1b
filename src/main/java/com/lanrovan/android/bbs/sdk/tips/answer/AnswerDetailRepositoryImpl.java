/*
 * Holds the answers of one thread and each answer's comments for the detail screen. Answers sit in
 * an ordered list. loadDetail fetches one answer by pid and replaces or appends it. loadNextDetail
 * and loadPreviousDetail return the neighbour of the current pid from the list, or at either end
 * fetch the adjacent page and insert the result beside the current answer on the main thread.
 * Comments and the no-more flag are kept per answer pid. The comment methods act on whatever pid
 * setPid last stored.
 */
package com.lanrovan.android.bbs.sdk.tips.answer;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanrovan.android.bbs.sdk.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.sdk.remote.vo.AnswerCommentList;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSAnswerDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

class AnswerDetailRepositoryImpl implements AnswerDetailContract.BBSAnswerDetailRepository {
    private static final String TAG = AnswerDetailRepositoryImpl.class.getSimpleName();
    /**
     * Answers in display order, and neighbours are found by list position. Inserts skip ids
     * already present, and updateDetail replaces an entry with a matching pid in place.
     */
    private List<BBSAnswerDetail> details = new ArrayList<>();
    private AnswerDetailContract.BBSAnswerDetailPresenter presenter;
    private String pid;
    /**
     * The lastPid reported by the most recent loadDetail response.
     */
    private String lastPid;
    /**
     * Comment lists keyed by answer pid. getComments hands out the live list, so appended pages
     * stay with that answer.
     */
    private Map<String, List<AnswerCommentList.DataBean>> commentsByPid = new HashMap<>();
    private Map<String, Boolean> noMoreByPid = new HashMap<>();
    private String tid;

    @Override
    public void setPresenter(AnswerDetailContract.BBSAnswerDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public String getTid() {
        return tid;
    }

    @Override
    public String getPid() {
        return pid;
    }

    @Override
    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public Observable<BBSAnswerDetail> loadDetail(@NonNull final String pid) {
        return BBSRemoteClient.fetchAnswerDetail(tid, pid, null)
                .doOnNext(bbsAnswerDetail -> updateDetail(pid, bbsAnswerDetail));
    }

    /**
     * An answer already cached under this pid is replaced at its old index so the order is kept.
     * Otherwise the answer goes at the end.
     */
    private void updateDetail(@NonNull String pid, BBSAnswerDetail bbsAnswerDetail) {
        lastPid = bbsAnswerDetail.data.basicInfo.lastPid;
        BBSAnswerDetail cache = findDetail(pid);
        if (cache != null) {
            int index = details.indexOf(cache);
            details.remove(index);
            details.add(index, bbsAnswerDetail);
        } else {
            details.add(bbsAnswerDetail);
        }
    }

    @Override
    public Observable<BBSAnswerDetail> loadPreviousDetail() {
        BBSAnswerDetail currentData = findDetail(getPid());
        int currentDataIndex = details.indexOf(currentData);
        // Inside the list, the previous answer comes straight from memory. At the head, a page is
        // fetched from the current answer's pageNumIndex, passing true where loadNextDetail passes
        // false.
        return currentDataIndex > 0
                ? Observable.just(details.get(currentDataIndex - 1))
                : BBSRemoteClient.fetchAnswerDetailPage(tid, null, currentData.data.basicInfo.pageNumIndex, true)
                .doOnNext(bbsAnswerDetail -> scheduleInsertBefore(currentData, bbsAnswerDetail));
    }

    /**
     * The list is only changed inside a task posted to the main thread, not on the thread that
     * emits the result.
     */
    final void scheduleInsertBefore(BBSAnswerDetail currentData, BBSAnswerDetail bbsAnswerDetail) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> insertBefore(bbsAnswerDetail, currentData));
    }

    /**
     * Nothing is added if this id is already held. Otherwise the current answer is found again by
     * id, because its index may have moved since the request began. The new answer takes that
     * index, which pushes the current one right.
     */
    final void insertBefore(BBSAnswerDetail bbsAnswerDetail, BBSAnswerDetail currentData) {
        if (findDetail(String.valueOf(bbsAnswerDetail.data.basicInfo.id)) == null) {
            details.add(details.indexOf(findDetail(String.valueOf(currentData.data.basicInfo.id))), bbsAnswerDetail);
        }
    }


    @Override
    public Observable<BBSAnswerDetail> loadNextDetail() {
        BBSAnswerDetail currentData = findDetail(getPid());
        int currentDataIndex = details.indexOf(currentData);
        return currentDataIndex < details.size() - 1
                ? Observable.just(details.get(currentDataIndex + 1))
                : BBSRemoteClient.fetchAnswerDetailPage(tid, null, currentData.data.basicInfo.pageNumIndex, false)
                .doOnNext(bbsAnswerDetail -> scheduleInsertAfter(currentData, bbsAnswerDetail));
    }

    private void scheduleInsertAfter(BBSAnswerDetail currentData, BBSAnswerDetail bbsAnswerDetail) {
        AndroidSchedulers.mainThread().createWorker().schedule(() -> insertAfter(bbsAnswerDetail, currentData));
    }


    /**
     * Mirrors insertBefore, but the new answer goes at the index after the current one.
     */
    private void insertAfter(BBSAnswerDetail bbsAnswerDetail, BBSAnswerDetail currentData) {
        if (findDetail(String.valueOf(bbsAnswerDetail.data.basicInfo.id)) == null) {
            details.add(details.indexOf(findDetail(String.valueOf(currentData.data.basicInfo.id))) + 1, bbsAnswerDetail);
        }
    }

    @Override
    public BBSAnswerDetail findDetail(String pid) {
        BBSAnswerDetail detail = null;
        for (BBSAnswerDetail i : details) {
            // Ids are compared as strings, so id 42 matches "42". A null pid matches nothing, and
            // null is returned when no answer matches.
            if (TextUtils.equals(String.valueOf(i.data.basicInfo.id), pid)) {
                detail = i;
                break;
            }
        }
        return detail;
    }

    @Override
    public List<AnswerCommentList.DataBean> getComments() {
        String pid = getPid();
        // An empty list is created on the first access for a pid, so callers never get null.
        if (!commentsByPid.containsKey(pid)) {
            commentsByPid.put(pid, new ArrayList<>());
        }
        return commentsByPid.get(pid);
    }

    @Override
    public Observable<List<AnswerCommentList.DataBean>> loadMoreComments() {
        String pid = getPid();
        List<AnswerCommentList.DataBean> commentCache = getComments();
        // The cursor is the pid and post time of the last cached comment. With an empty cache both
        // are null, so the first request sends no cursor.
        return BBSRemoteClient.fetchAnswerComments(pid,
                commentCache.isEmpty() ? null : String.valueOf(commentCache.get(commentCache.size() - 1).getPid()),
                !commentCache.isEmpty() ? String.valueOf(commentCache.get(commentCache.size() - 1).getPostTimeMillis()) : null
        ).map(answerCommentList -> appendComments(commentCache, answerCommentList));
    }

    /**
     * The page is added to the cache list in place and that same list is returned, so the result
     * and getComments share one list. A page with null data leaves the list unchanged.
     */
    private static List appendComments(List commentCache, AnswerCommentList answerCommentList) {
        if (answerCommentList.getData() != null) {
            commentCache.addAll(answerCommentList.getData());
        }
        return commentCache;
    }

    @Override
    public Observable<List<AnswerCommentList.DataBean>> fetchComments(String PID, String timeMills) {
        // Unlike loadMoreComments, this does not touch the cache. A null response or null data
        // becomes an empty list.
        return BBSRemoteClient.fetchAnswerComments(getPid(), PID, timeMills)
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return toComments((AnswerCommentList) o);
                    }

                    public List<AnswerCommentList.DataBean> toComments(AnswerCommentList answerCommentList) {
                        return answerCommentList == null || answerCommentList.getData() == null
                                ? new ArrayList<>() : answerCommentList.getData();
                    }
                });
    }

    @Override
    public void setNoMore(boolean noMore) {
        noMoreByPid.put(getPid(), noMore);
    }

    @Override
    public boolean isNoMore() {
        // An answer with no flag stored counts as having more. The containsKey check keeps a
        // missing entry from being unboxed.
        return noMoreByPid.containsKey(getPid()) && noMoreByPid.get(getPid());
    }

    @Override
    public String getLastPid() {
        return lastPid;
    }
}
