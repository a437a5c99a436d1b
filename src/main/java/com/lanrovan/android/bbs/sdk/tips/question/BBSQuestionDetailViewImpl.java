/*
 * Builds and drives the question detail screen: a swipe-to-refresh list showing the question
 * header, its rich-text body, an answer count row, the answers and a load-more footer, plus a
 * full-screen error panel. User actions (scroll, refresh, reload, answer, invite, back, close) are
 * forwarded to the presenter, which pushes data back through the show, append and insert methods.
 * All list rows come from one adapter whose positions are derived from the shared answers list,
 * the image-text item count and the preview flag. setPresenter and then setPreviewMode must run
 * before createView, since createView reads the inflater, the resources and the preview flag.
 */
package com.lanrovan.android.bbs.sdk.tips.question;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSQuestionDetail;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSQuestionDetailContent;
import com.lanrovan.android.bbs.sdk.widget.BBSRecyclerView;
import com.lanrovan.android.bbs.sdk.widget.imagetext.ImageTextContract;
import com.lanrovan.android.bbs.sdk.widget.imagetext.ImageTextViewImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * View half of the question detail contract; it holds the answer list and a count of locally
 * inserted answers that the adapter reads on each bind.
 */
class BBSQuestionDetailViewImpl implements QuestionDetailContract.BBSQuestionDetailView {


    private LayoutInflater layoutInflater;
    private View rootView;
    private BBSRecyclerView recyclerView;
    private CustomAdapter adapter;
    private QuestionDetailContract.BBSQuestionDetailPresenter presenter;
    private Resources resources;
    private BBSQuestionDetail questionDetail;
    private List<BBSQuestionDetailContent.DataBean> answers;
    private ImageTextContract.BBSImageTextView imageTextView;
    private int headerTitleHeight;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout errorRootView;
    /**
     * Answers added through insertAnswer since the last showAnswers, added to the server answer
     * count in the count row.
     */
    private int newAnswerCount;
    /**
     * Read only in createView and in the adapter, so changing it after createView leaves the
     * listeners, the refresh gesture and the button bar as they were.
     */
    private boolean previewMode;

    @Override
    public void setPresenter(QuestionDetailContract.BBSQuestionDetailPresenter presenter) {
        this.presenter = presenter;
        imageTextView = new ImageTextViewImpl(this.presenter.getActivity());
        layoutInflater = LayoutInflater.from(presenter.getActivity());
        resources = presenter.getActivity().getResources();
    }

    /**
     * Requires setPresenter first, because layoutInflater and resources are null until then.
     */
    @Override
    public View createView() {
        rootView = layoutInflater.inflate(R.layout.bbs_question_detail, null);
        recyclerView = (BBSRecyclerView) findView(R.id.content_recycler_view);
        adapter = new CustomAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setScrollChangeListener((x, y) -> onScrollChanged(x, y));
        recyclerView.setScrollToEndListener(() -> onScrollToEnd());
        // In preview mode the answer and invite buttons get no listeners, and their bar is hidden
        // below.
        setClickListenerIfEnabled(findView(R.id.answer_button), v -> onAnswerClick(v));
        setClickListenerIfEnabled(findView(R.id.invite_button), v -> onInviteClick(v));
        findView(R.id.question_detail_back).setOnClickListener(v -> onBackClick(v));
        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_refresh);

        int actionbarHeight = (int) resources.getDimension(R.dimen.bbs_question_detail_actionbar_height);
        int offsetStart = swipeRefreshLayout.getProgressViewStartOffset();
        int offsetEnd = swipeRefreshLayout.getProgressViewEndOffset();
        // Moves the refresh spinner below the action bar while keeping its travel distance; for
        // example, default offsets 0 to 64 with a 48 px bar become 48 to 112.
        swipeRefreshLayout.setProgressViewOffset(true, actionbarHeight, offsetEnd - offsetStart + actionbarHeight);
        swipeRefreshLayout.setEnabled(!previewMode);
        swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());

        //error view
        errorRootView = (RelativeLayout) findView(R.id.global_error_root_view);
        errorRootView.findViewById(R.id.error_view_action_bar).setVisibility(View.VISIBLE);
        errorRootView.findViewById(R.id.error_view_action_bar_icon).setOnClickListener(v -> onCloseClick(v));
        errorRootView.setVisibility(View.GONE);
        findView(R.id.reload).setOnClickListener((v) -> onReloadClick(v));

        findView(R.id.answer_button_bar).setVisibility(previewMode ? View.GONE : View.VISIBLE);

        return rootView;
    }

    /**
     * Fades the action bar in as the list scrolls past the header title; until the title has been
     * measured the height is 0 and the bar stays fully transparent.
     */
    private void onScrollChanged(int x, int y) {
        if (headerTitleHeight == 0) {
            updateActionBarAlpha(1);
        } else {
            updateActionBarAlpha(1 - (double) y / headerTitleHeight);
        }
    }

    /**
     * Paging starts only once a first page of answers exists, so the end of an empty list never
     * requests more.
     */
    final void onScrollToEnd() {
        if (getAnswerCount() > 0) {
            presenter.onLoadMore();
        }
    }

    final void onAnswerClick(View view) {
        PointSDK.trackEvent("question_detail_reply");
        presenter.launchAnswerEditor();
    }

    final void onInviteClick(View view) {
        PointSDK.trackEvent("answer_detail_invitation");
        presenter.openQuestionOwnerProfile();
    }

    final void onBackClick(View view) {
        presenter.getActivity().onBackPressed();
    }

    final void onRefresh() {
        presenter.retryLoadDetail();
    }

    private void onCloseClick(View view) {
        presenter.getActivity().finish();
    }

    private void onReloadClick(View view) {
        presenter.retryLoadDetail();
    }

    @Override
    public void showQuestionDetail(BBSQuestionDetail questionDetail) {
        this.questionDetail = questionDetail;
        imageTextView.setContent(questionDetail.data.message);
        ((AppCompatTextView) findView(R.id.question_detail_title)).setText(questionDetail.data.subject);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAnswers(List<BBSQuestionDetailContent.DataBean> dataBeans) {
        // Replaces the list with a fresh page, so answers inserted earlier no longer count as
        // extra in the count row.
        answers = dataBeans;
        adapter.notifyDataSetChanged();
        newAnswerCount = 0;
    }

    @Override
    public List<BBSQuestionDetailContent.DataBean> getAnswers() {
        return answers;
    }

    @Override
    public void setRefreshing(boolean refresh) {
        swipeRefreshLayout.setRefreshing(refresh);
    }

    @Override
    public void setLoadMoreState(LoadMoreState state) {
        adapter.setFooterState(state);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    @Override
    public LoadMoreState getLoadMoreState() {
        return adapter.getFooterState();
    }

    /**
     * Creates the list on first use so a page can be appended before showAnswers was ever called.
     */
    @Override
    public void appendAnswers(List<BBSQuestionDetailContent.DataBean> dataBeans) {
        if (answers == null) {
            answers = new ArrayList<>();
        }
        answers.addAll(dataBeans);
        adapter.notifyDataSetChanged();
    }

    /**
     * Inserts a newly posted answer near the middle of the visible rows rather than at the top or
     * bottom of the list.
     */
    @Override
    public void insertAnswer(BBSQuestionDetailContent.DataBean dataBean) {
        if (answers == null) {
            answers = new ArrayList<>();
        }
        // Adapter rows before the first answer: the header, every image-text item and the answer
        // count row.
        int offset = getHeaderCount() + 1 + 1;  //question content + header + answer count
        int position = recyclerView.getCenterVisibleItemPosition() - offset;
        // Clamps to the list; e.g. 3 image-text items and a centre row of 7 give 7 - 5 = 2, and
        // with an empty list min gives -1 and max lifts it to 0.
        position = Math.max(Math.min(position, answers.size() - 1), 0);
        answers.add(position, dataBean);
        newAnswerCount++;
        // The first answer swaps the no-answer row for the count row and also adds a footer, so a
        // full refresh replaces the single-item notifications.
        if (answers.size() == 1) {
            adapter.notifyDataSetChanged();
        } else {
            // Refreshes the count row, whose number includes newAnswerCount, then announces the
            // inserted row at its adapter position.
            adapter.notifyItemChanged(getHeaderCount() + 1);
            adapter.notifyItemInserted(position + offset);
        }
    }

    @Override
    public void showError(String message, ErrorType errorType) {
        AppCompatTextView messageText = (AppCompatTextView) errorRootView.findViewById(R.id.message);
        AppCompatImageView errorIcon = (AppCompatImageView) errorRootView.findViewById(R.id.error_icon);
        Button reloadButton = (Button) errorRootView.findViewById(R.id.reload);

        // An empty or null message falls back to the network error text.
        if (TextUtils.isEmpty(message)) {
            messageText.setText(R.string.bbs_net_error_message);
        } else {
            messageText.setText(message);
        }
        // Error types other than these two leave the icon and reload button as set by an earlier
        // call.
        if (errorType == ErrorType.NET_ERROR) {
            errorIcon.setImageResource(R.mipmap.bbs_network_error);
            reloadButton.setVisibility(View.VISIBLE);
        }
        if (errorType == ErrorType.NO_MORE_DATA) {
            errorIcon.setImageResource(R.mipmap.bbs_qa_no_data);
            reloadButton.setVisibility(View.GONE);
        }
        errorRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        errorRootView.setVisibility(View.GONE);
    }

    /**
     * The null checks let these run before createView has built the list.
     */
    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.resetScroll();
        }
    }

    @Override
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps alpha to an opacity rate of (1 - alpha) * 100 / 98 clamped to 0..1; e.g. scrolling half
     * the title height gives alpha 0.5, rate about 0.51 and an alpha byte of 130, and a full title
     * height clamps to 1.
     */
    private void updateActionBarAlpha(double alpha) {
        float rate = (float) ((1 - alpha) / 98 * 100);
        rate = Math.min(rate, 1);
        rate = Math.max(rate, 0);
        int actionbarColor = Color.argb((int) (255 * rate), 255, 255, 255);
        int titleColor = Color.argb((int) (255 * rate), 0, 0, 0);
        RelativeLayout actionbar = (RelativeLayout) findView(R.id.question_detail_actionbar);
        AppCompatTextView title = (AppCompatTextView) findView(R.id.question_detail_title);
        AppCompatImageView backIcon = (AppCompatImageView) findView(R.id.question_back_icon);

        actionbar.setBackgroundColor(actionbarColor);
        title.setTextColor(titleColor);
        // A dark back icon is used once the white bar is more than 20% opaque; below that the
        // white icon is used.
        if (rate > 0.2) {
            backIcon.setImageResource(R.mipmap.bbs_icon_back_black);
        } else {
            backIcon.setImageResource(R.mipmap.bbs_icon_back_white);
        }
    }

    /**
     * Number of rows taken by the question body; 0 before any image-text view exists.
     */
    private int getHeaderCount() {
        return imageTextView == null ? 0 : imageTextView.getItemCount();
    }

    private int getAnswerCount() {
        return answers == null ? 0 : answers.size();
    }

    private View findView(@IdRes int id) {
        return rootView.findViewById(id);
    }

    private void setClickListenerIfEnabled(View view, View.OnClickListener onClickListener) {
        if (view == null) {
            return;
        }
        if (!previewMode) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Rows run: 0 header, 1..N question body (N = getHeaderCount()), N+1 answer count or no-answer
     * row, then the answers, then one load-more row when answers exist; preview mode stops after
     * the body.
     */
    private class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int VT_HEADER = 1;

        private static final int VT_QUESTION_CONTENT = 2;

        private static final int VT_ANSWER_COUNT = 3;

        private static final int VT_ANSWER_CONTENT = 4;

        private static final int VT_NO_ANSWER = 5;

        private static final int VT_LOAD_MORE = 6;

        /**
         * Starts as LOAD_MORE and never holds NO_MORE_DATA, which setFooterState turns into HIDE.
         */
        private LoadMoreState loadMoreState = LoadMoreState.LOAD_MORE;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            switch (viewType) {
                case VT_HEADER:
                    return ViewHolderHeader.create(parent, presenter);
                case VT_QUESTION_CONTENT:
                    return ViewHolderQuestionContent.create(parent, recyclerView.getWidth(), imageTextView);
                case VT_ANSWER_COUNT:
                    return ViewHolderAnswerCount.create(parent);
                case VT_ANSWER_CONTENT:
                    return ViewHolderAnswerContent.create(parent, previewMode, presenter);
                case VT_NO_ANSWER:
                    return ViewHolderNoAnswer.create(parent);
                case VT_LOAD_MORE:
                    return ViewHolderLoadMore.create(parent);
                default:
                    throw new RuntimeException("unknown viewType");
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case VT_HEADER:
                    ViewHolderHeader viewHolderHeader = (ViewHolderHeader) holder;
                    viewHolderHeader.bind(questionDetail);
                    // Measures the header title once it is laid out so scrolling can scale the
                    // action bar fade by its height; the listener removes itself, and returning
                    // false skips that single frame.
                    viewHolderHeader.itemView.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    viewHolderHeader.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                                    headerTitleHeight = viewHolderHeader.itemView.findViewById(R.id.detail_head_title).getHeight();

                                    return false;
                                }
                            });
                    break;
                case VT_QUESTION_CONTENT:
                    ViewHolderQuestionContent viewQuestionContent = (ViewHolderQuestionContent) holder;
                    // Body rows start at position 1, so position - 1 is the image-text item index.
                    viewQuestionContent.bind(position - 1);
                    break;
                case VT_ANSWER_COUNT:
                    ViewHolderAnswerCount viewHolderAnswerCount = (ViewHolderAnswerCount) holder;
                    // Needs questionDetail set, which holds once answers exist because this row
                    // appears only then.
                    viewHolderAnswerCount.bind(questionDetail.data.answerCount + newAnswerCount);
                    break;
                case VT_ANSWER_CONTENT:
                    ViewHolderAnswerContent viewHolderAnswerContent = (ViewHolderAnswerContent) holder;
                    // Subtracts the header row, the body rows and the count row to reach the
                    // answer index.
                    viewHolderAnswerContent.bind(answers.get(position - 2 - getHeaderCount()));
                    break;
                case VT_NO_ANSWER:
                    ViewHolderNoAnswer viewHolderNoAnswer = (ViewHolderNoAnswer) holder;
                    // Passes whether an answer list has been set at all, telling an empty list
                    // apart from one not yet received.
                    viewHolderNoAnswer.bind(answers != null);
                    break;
                case VT_LOAD_MORE:
                    ViewHolderLoadMore viewHolderLoadMore = (ViewHolderLoadMore) holder;
                    // With fewer than 15 answers the footer is bound with a null state instead of
                    // the stored one.
                    if (answers == null || answers.size() < 15) {
                        //answers 加载全，初始化全时才不显示加载更多
                        viewHolderLoadMore.bind((LoadMoreState) null);
                    } else {
                        viewHolderLoadMore.bind(loadMoreState);
                    }
                    break;
                default:
                    throw new RuntimeException("unknown viewType");
            }
        }

        @Override
        public int getItemCount() {
            if (previewMode) {
                return getHeaderCount() + 1;
            }
            //question content + header + answer count
            int count = getHeaderCount() + 1 + 1;
            //回答
            count += getAnswerCount();
            //加载更多
            count += getAnswerCount() > 0 ? 1 : 0;
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return VT_HEADER;
            }
            if (position > 0 && position < getHeaderCount() + 1) {
                return VT_QUESTION_CONTENT;
            }
            if (getAnswerCount() > 0 && position == getItemCount() - 1) {
                return VT_LOAD_MORE;
            }
            if (answers != null && answers.size() > 0) {
                if (position == getHeaderCount() + 1) {
                    return VT_ANSWER_COUNT;
                } else {
                    return VT_ANSWER_CONTENT;
                }
            } else {
                return VT_NO_ANSWER;
            }
        }

        /**
         * NO_MORE_DATA is stored as HIDE, so getLoadMoreState reports HIDE after the last page.
         */
        private void setFooterState(LoadMoreState loadMoreState) {
            this.loadMoreState = loadMoreState == LoadMoreState.NO_MORE_DATA ? LoadMoreState.HIDE : loadMoreState;
        }

        private LoadMoreState getFooterState() {
            return this.loadMoreState;
        }
    }
}
