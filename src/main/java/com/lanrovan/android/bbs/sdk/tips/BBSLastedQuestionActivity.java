/*
 * Shows a paged, pull-to-refresh list of the latest questions. onCreate first renders a JSON copy
 * of the first page cached in shared preferences, then fetches page one from the network.
 * Scrolling near the end fetches the next page, using the last item's pageNumIndex as the cursor;
 * results either replace questionData or are appended to it. The loading and footerStatus fields
 * decide whether another fetch may start. A global new-answer listener bumps answer counts in
 * place, and onDestroy removes it and cancels the latest fetch.
 */
package com.lanrovan.android.bbs.sdk.tips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.base.BBSBaseActivity;
import com.lanrovan.android.bbs.sdk.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.sdk.remote.BBSRemoteResult;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSLastedQuestionListData;
import com.lanrovan.android.bbs.sdk.utils.BBSFrescoUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSGlobalStatusChangeListener;
import com.lanrovan.android.bbs.sdk.utils.BBSLabelUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.sdk.widget.BBSFooterHolder;

import rx.Subscription;

public class BBSLastedQuestionActivity extends BBSBaseActivity {

    /**
     * Preference key for the cached first page; both reads and writes pair it with
     * BBSSharedPreferencesUtils.getPrivateKey().
     */
    private static final String cacheKey = BBSLastedQuestionActivity.class.getSimpleName() + "KEY_CACHE";
    private static Gson gson = new Gson();

    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private LastedQuestionAdapter adapter;
    private LinearLayoutManager layoutManager;
    private BBSLastedQuestionListData questionData;
    /**
     * NO_MORE, set after an empty page or a failed fetch, blocks loadMore until a successful fetch
     * sets it back to LOADING.
     */
    private BBSFooterHolder.FooterStatus footerStatus = BBSFooterHolder.FooterStatus.LOADING;
    /**
     * True from subscription until the fetch terminates, whether it succeeds or fails; onRefresh
     * and loadMore start nothing while it is set.
     */
    private boolean loading;
    private BBSGlobalStatusChangeListener.QuestionNewAnswer newAnswerListener;
    private Subscription loadSubscription;

    public static Intent createIntent(Context context) {
        return new Intent(context, BBSLastedQuestionActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the light status bar mode is accepted the bar is plain white; otherwise a darkened
        // white is used.
        if (setLightStatusBar(true)) {
            setStatusBarColor(Color.WHITE);
        } else {
            setStatusBarColor(darkenColor(Color.WHITE));
        }
        setContentView(R.layout.bbs_lasted_question_activity);
        initViews();
        // Null when nothing has been cached yet, because Gson returns null for null input;
        // refreshViews then keeps only the progress bar visible until the first fetch succeeds.
        questionData = loadCachedQuestions();
        refreshViews();
        loadQuestions(true);
        // Kept in a field so that onDestroy can remove the same listener instance.
        newAnswerListener = tid -> incrementAnswerCount(tid);
        BBSGlobalStatusChangeListener.addQuestionNewAnswerListener(newAnswerListener);
    }

    /**
     * Compares each loaded question's numeric tid as text, so tid 42 matches "42". Every match is
     * incremented and redraws the whole list; nothing happens when no list is loaded.
     */
    private void incrementAnswerCount(String tid) {
        if (!BBSLastedQuestionListData.isEmpty(questionData)) {
            for (BBSLastedQuestionListData.DataBean mDataBean : questionData.data) {
                if (TextUtils.equals(String.valueOf(mDataBean.tid),tid)){
                    mDataBean.answerCount++;
                    if (adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BBSGlobalStatusChangeListener.removeQuestionNewAnswerListener(newAnswerListener);
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
    }

    /**
     * A refresh, or a state with nothing loaded, sends a null index to get the first page.
     * Otherwise the cursor is the last item's pageNumIndex, e.g. data.get(19) when 20 questions
     * are loaded.
     */
    private void loadQuestions(boolean isTop) {
        String index;
        if (isTop || BBSLastedQuestionListData.isEmpty(questionData) || questionData.data.size() == 0) {
            index = null;
        } else {
            index = questionData.data.get(questionData.data.size() - 1).pageNumIndex;
        }

        // Each call overwrites loadSubscription, so onDestroy cancels only the most recent fetch.
        // The terminate hooks run on success and on error alike, so the loading flag and the swipe
        // spinner are always cleared.
        loadSubscription = BBSRemoteClient.fetchLastedQuestions(index)
                .doOnSubscribe(() -> startLoading())
                .doOnSubscribe(() -> showLoadingFooter())
                .doOnTerminate(() -> stopLoading())
                .doOnTerminate(() -> stopRefreshing())
                .subscribe(data -> onQuestionsLoaded(isTop, data), e -> onLoadFailed(e));
    }

    final void startLoading() {
        loading = true;
    }

    final void showLoadingFooter() {
        footerStatus = BBSFooterHolder.FooterStatus.LOADING;
        refreshViews();
    }

    final void stopLoading() {
        loading = false;
    }

    final void stopRefreshing() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * An empty page marks the end of the list. A refresh, or the first successful load, replaces
     * the list and caches the raw response, so only a first page is ever cached. Later pages are
     * appended to the same list object. setQuestionData ignores that unchanged reference, which is
     * why notifyDataSetChanged is called explicitly.
     */
    final void onQuestionsLoaded(boolean isTop, BBSRemoteResult<BBSLastedQuestionListData> data) {
        if (BBSLastedQuestionListData.isEmpty(data.result)) {
            footerStatus = BBSFooterHolder.FooterStatus.NO_MORE;
            refreshViews();
        } else {
            if (isTop || BBSLastedQuestionListData.isEmpty(questionData)) {
                this.questionData = data.result;
                saveCachedQuestions(data.baseResult);
            } else {
                this.questionData.data.addAll(data.result.data);
            }
            footerStatus = BBSFooterHolder.FooterStatus.LOADING;
            refreshViews();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A failure is treated like the end of data: loadMore stays blocked, but a pull-to-refresh can
     * still retry.
     */
    private void onLoadFailed(Throwable throwable) {
        footerStatus = BBSFooterHolder.FooterStatus.NO_MORE;
        refreshViews();
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.new_question_recycler);
        findViewById(R.id.back_icon).setOnClickListener(view -> onBackClick(view));
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LastedQuestionAdapter();
        recyclerView.setAdapter(adapter);
        // With 20 questions plus the footer, allPosition is 20, so a fetch is requested once
        // position 16 or later is visible. loadMore filters out the repeated calls made during a
        // scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.Adapter adapter = BBSLastedQuestionActivity.this.recyclerView.getAdapter();
                if (adapter != null) {
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    int allPosition = adapter.getItemCount() - 1;
                    // Load the next page once the list is scrolled close to its end
                    if (lastVisibleItemPosition > allPosition - 5) loadMore();
                }
            }
        });
        refreshLayout.setOnRefreshListener(() -> onRefresh());
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * If a fetch is already running, the request is dropped; the spinner is then cleared when that
     * fetch terminates.
     */
    final void onRefresh() {
        if (!loading) loadQuestions(true);
    }

    /**
     * Sets the footer to LOADING before requesting the next page; a NO_MORE footer or a running
     * fetch stops the request.
     */
    private void loadMore() {
        if (!loading && footerStatus != BBSFooterHolder.FooterStatus.NO_MORE) {
            footerStatus = BBSFooterHolder.FooterStatus.LOADING;
            refreshViews();
            loadQuestions(false);
        }
    }

    /**
     * Null data means nothing is cached or fetched yet. Non-null data, even with no questions,
     * shows the list and pushes the current data and footer state into the adapter.
     */
    private void refreshViews() {
        if (questionData == null) {
            progressBar.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            adapter.setQuestionData(questionData);
            adapter.setFooterStatus(footerStatus);
        }
    }

    private BBSLastedQuestionListData loadCachedQuestions() {
        String key = BBSSharedPreferencesUtils.getPrivateKey();
        String cacheString = BBSSharedPreferencesUtils.getStringIn(key, cacheKey, null);
        return gson.fromJson(cacheString, BBSLastedQuestionListData.class);
    }

    /**
     * A null raw response is not written, so the previous cache is kept.
     */
    private void saveCachedQuestions(String data) {
        if (data != null) {
            String key = BBSSharedPreferencesUtils.getPrivateKey();
            BBSSharedPreferencesUtils.putStringIn(key, cacheKey, data);
        }
    }

    /**
     * Positions 0 to n-1 are questions and position n is a single footer row; when the data is
     * empty the count is 0 and no footer appears.
     */
    private static class LastedQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        BBSLastedQuestionListData questionData;
        BBSFooterHolder.FooterStatus footerStatus;

        private void setQuestionData(BBSLastedQuestionListData data) {
            if (questionData != data) {
                questionData = data;
                notifyDataSetChanged();
            }
        }

        /**
         * The footer is always the last row, so only that row is rebound when the status changes.
         */
        private void setFooterStatus(BBSFooterHolder.FooterStatus status) {
            if (footerStatus != status) {
                footerStatus = status;
                if (getItemCount() > 0) {
                    notifyItemChanged(getItemCount() - 1);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder holder = null;
            // Type 2 is the footer and type 1 a question row, matching getItemViewType.
            if (viewType == 2) {
                holder = BBSFooterHolder.create(parent);
            } else if (viewType == 1) {
                View itemView = inflater.inflate(R.layout.bbs_lasted_question_item, parent, false);
                holder = new LastedQuestionItem(itemView);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case 1:
                    ((LastedQuestionItem) holder).bind(questionData.data.get(position));
                    break;
                case 2:
                    ((BBSFooterHolder) holder).setStatus(footerStatus);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Ten questions give eleven rows: one per question plus the footer.
            return BBSLastedQuestionListData.isEmpty(questionData) ? 0 : questionData.data.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // With 11 rows, only position 10 gets the footer type 2.
            return position + 1 == getItemCount() ? 2 : 1;
        }
    }

    /**
     * Holds one question row's views and binds a DataBean into them, wiring the avatar, name and
     * row clicks.
     */
    static class LastedQuestionItem extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView contentView;
        private SimpleDraweeView avatarView;
        private TextView nameView;
        private TextView answerCountView;
        private TextView postTimeView;
        private View itemLayout;
        private BBSLastedQuestionListData.DataBean item;

        LastedQuestionItem(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.question_title);
            contentView = (TextView) itemView.findViewById(R.id.question_content);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.question_avatar);
            nameView = (TextView) itemView.findViewById(R.id.user_name);
            answerCountView = (TextView) itemView.findViewById(R.id.answer_count);
            postTimeView = (TextView) itemView.findViewById(R.id.post_time);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }

        private void bind(BBSLastedQuestionListData.DataBean data) {
            item = data;
            titleView.setText(data.subject);
            contentView.setText(BBSLabelUtils.toPlainText(BBSLabelUtils.replaceBrWithSpace(data.content)));
            answerCountView.setText(String.valueOf(data.answerCount));
            postTimeView.setText(data.createdTime);

            // Without a nickname the row shows a bundled avatar and a name derived from the uid.
            // Holders are recycled, so clicks are switched off here because an earlier bind may
            // have attached listeners.
            if (TextUtils.isEmpty(data.nickname)) {
                avatarView.setImageURI("");
                avatarView.setImageURI(BBSFrescoUtils.getUriForResourceId(R.mipmap.bbs_question_detail_avatar));
                nameView.setText(BBSTipsAvatarUtils.getSugarName(data.uid));
                avatarView.setClickable(false);
                nameView.setClickable(false);
            } else {
                String avatarUrl = BBSUrlUtils.formatUrl(data.avatarUrl);
                // Requests a PNG copy sized to the avatar view's layout width and height; the
                // unresized URL is kept for the failure fallback.
                String avatarUrlFormat = BBSUrlUtils.getResizedImageUrl(avatarUrl,avatarView.getLayoutParams().width,avatarView.getLayoutParams().height,"png");
                avatarView.setController(Fresco.newDraweeControllerBuilder()
                        .setUri(avatarUrlFormat)
                        .setControllerListener(BBSFrescoUtils.createFailureListener((id, throwable) -> onAvatarFailed(avatarUrl, id, throwable)))
                        .build());

                nameView.setText(data.nickname);
                avatarView.setOnClickListener(view -> onAvatarClick(data, view));
                nameView.setOnClickListener(view -> onNameClick(data, view));
            }

            itemLayout.setOnClickListener(view -> onItemClick(data, view));
        }

        /**
         * When the resized image fails, the controller is dropped and the unresized formatted URL
         * is loaded directly.
         */
        final void onAvatarFailed(String avatarUrl, String id, Throwable throwable) {
            avatarView.setController(null);
            avatarView.setImageURI(avatarUrl);
        }

        /**
         * The avatar and the name both open the author's home page.
         */
        final void onAvatarClick(BBSLastedQuestionListData.DataBean data, View v) {
            BBSLaunchUtils.openUrl(itemView.getContext(), BBSUrlUtils.formatUrl(data.homePageUrl));
        }

        final void onNameClick(BBSLastedQuestionListData.DataBean data, View v) {
            BBSLaunchUtils.openUrl(itemView.getContext(), BBSUrlUtils.formatUrl(data.homePageUrl));
        }

        /**
         * Opening the detail screen needs an Activity, so a row in any other context ignores the
         * click; otherwise the event is tracked before navigation.
         */
        final void onItemClick(BBSLastedQuestionListData.DataBean data, View v) {
            if(itemView.getContext() instanceof Activity) {
                PointSDK.trackEvent("tips_new_question");
                BBSLaunchUtils.openQuestionDetail((Activity) itemView.getContext(), String.valueOf(data.tid));
            }
        }
    }

}
