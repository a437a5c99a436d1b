/*
 * Lays out the detail screen as one RecyclerView list. Position 0 is the answer header, then one
 * row per item of the answer's image-and-text content, then a comment divider. After that come the
 * comments or a single empty placeholder, and last a footer that exists only when there are
 * comments. Row kinds are numbered 0 to 5, and getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree on that numbering. Every position is derived from getHeaderCount.
 */
package com.lanrovan.android.bbs.sdk.tips.answer;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.sdk.remote.vo.AnswerCommentList;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSAnswerDetail;
import com.lanrovan.android.bbs.sdk.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.sdk.widget.imagetext.ImageTextContract;
import com.lanrovan.android.bbs.sdk.widget.imagetext.ImageTextViewImpl;

import java.util.List;

class BBSAnswerDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ImageTextContract.BBSImageTextView imageTextView;
    private BBSAnswerDetail.DataBean data;
    private List<AnswerCommentList.DataBean> comments;
    private OnHeadViewPreDrawListener headViewListener;
    private MaxWidth maxWidth;

    private AnswerDetailContract.BBSAnswerDetailPresenter presenter;
    private BBSFooterHolder.FooterStatus footerStatus = BBSFooterHolder.FooterStatus.READY;

    BBSAnswerDetailAdapter(BBSAnswerDetail.DataBean data,
                           AnswerDetailContract.BBSAnswerDetailPresenter presenter,
                           OnHeadViewPreDrawListener headViewListener,
                           MaxWidth maxWidth) {
        this.presenter = presenter;
        this.data = data;
        this.headViewListener = headViewListener;
        this.maxWidth = maxWidth;
        // The content view is built and filled here, so its item count, and with it
        // getHeaderCount, is known before the first layout.
        this.imageTextView = new ImageTextViewImpl(presenter.getActivity());
        this.imageTextView.setContent(data.basicInfo.content);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return ViewHolderHeader.create(parent, presenter.getActivity(), headViewListener);
            case 1:
                return ViewHolderContent.create(parent, presenter.getActivity(), maxWidth, imageTextView);
            case 2:
                return ViewHolderCommentDivider.create(parent);
            case 3:
                return ViewHolderComment.create(parent, presenter);
            case 4:
                // The footer is drawn on white with its divider hidden.
                BBSFooterHolder holder = BBSFooterHolder.create(parent);
                holder.setContentBackgroundColor(Color.WHITE);
                holder.setDividerVisible(false);
                return holder;
            case 5:
                return ViewHolderCommentEmpty.create(parent);
        }
        throw new RuntimeException("unknown viewType");
    }

    public void setFooterStatus(BBSFooterHolder.FooterStatus footerStatus) {
        this.footerStatus = footerStatus;
        // Without comments there is no footer row to refresh. The stored status is still applied
        // when a footer is first bound.
        if (hasComments()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private boolean hasComments() {
        return comments != null && comments.size() > 0;
    }

    /**
     * Keeps the given list reference and redraws every row, because the row count and kinds may
     * both change.
     */
    void setComments(List<AnswerCommentList.DataBean> json) {
        this.comments = json;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                ((ViewHolderHeader) holder).bind(data);
                break;
            case 1:
                ((ViewHolderContent) holder).bind(position - 1);
                break;
            case 2:
                ((ViewHolderCommentDivider) holder).bind(data.basicInfo.replies);
                break;
            case 3:
                ((ViewHolderComment) holder).bind(comments.get(position - getHeaderCount()));
                break;
            case 4:
                BBSFooterHolder footerHolder = (BBSFooterHolder) holder;
                footerHolder.setStatus(footerStatus);
                break;
            case 5:
                break;
            default:
                throw new RuntimeException("unknown viewType");
        }
    }

    /**
     * For example, content with 3 items gives 1 + 3 + 1 = 5, which puts the divider at position 4.
     */
    int getHeaderCount() {
        return 1 /*answer*/
                + imageTextView.getItemCount()
                + 1 /* divider */;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order: header, divider, footer (last row, only when comments exist),
        // then comment or placeholder, else content. With a header count of 5 and 2 comments,
        // positions 5 and 6 are comments and 7 is the footer. With no comments, 5 is the
        // placeholder.
        return position == 0 ? 0
                : position == getHeaderCount() - 1 ? 2
                : position == getItemCount() - 1 && hasComments() ? 4
                : position >= getHeaderCount() ? (isCommentsEmpty() ? 5 : 3)
                : 1;
    }

    private boolean isCommentsEmpty() {
        return comments == null || comments.size() == 0;
    }

    @Override
    public int getItemCount() {
        // With a header count of 5, two comments give 5 + 2 + 1 = 8 rows, and no comments give 5 +
        // 1 = 6.
        return getHeaderCount()
                + (isCommentsEmpty() ? 1 : comments.size())
                + (hasComments() ? 1 : 0);
    }

    interface MaxWidth {
        int getMaxWidth();
    }

    interface OnHeadViewPreDrawListener {
        void onHeadViewPreDraw(View anchor);
    }
}
