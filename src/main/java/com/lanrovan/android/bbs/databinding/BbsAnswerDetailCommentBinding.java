/*
 * Binds one comment entry (an AnswerCommentList.DataBean) to the views of the
 * bbs_answer_detail_comment layout. The constructor finds the views through mapBindings and
 * schedules a first full bind. setData stores the bean, sets a dirty bit and asks for a rebind.
 * executeBindings later takes a snapshot of the dirty bits, reads the bean's fields with null
 * checks and writes text, image URLs and visibility into the views. dirtyFlags is read and written
 * only inside synchronized(this).
 */
package com.lanrovan.android.bbs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.remote.vo.AnswerCommentList;

/**
 * Holds the view references and the current bean; only bits 0x1 and 0x2 of dirtyFlags decide
 * whether the views are refreshed.
 */
public class BbsAnswerDetailCommentBinding extends ViewDataBinding {
    /**
     * A null value means the layout includes no sub-layouts that mapBindings would have to
     * resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts= null;
    /**
     * Views with no binding expression are found by resource id, and this map gives each one its
     * slot in the bindings array.
     */
    private static final SparseIntArray viewIdMap= new SparseIntArray();
    public final ImageView replyIcon;
    public final LinearLayout rootLayout;
    /**
     * These views are bound only from the bean, so they are kept private.
     */
    private final SimpleDraweeView authorVerifyBadge;
    private final TextView replyTime;
    private final LinearLayout quoteLayout;
    private final TextView quoteNickName;
    private final TextView quoteMessage;
    private final TextView message;
    public final SimpleDraweeView authorHeadImg;
    public final TextView authorNickName;
    private AnswerCommentList.DataBean data;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long dirtyFlags= -1L;
    static{
        // The reply icon has no expression of its own, so it is looked up by id and placed in slot
        // 9.
        viewIdMap.put(R.id.comment_reply, 9);
    }
    public BbsAnswerDetailCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent,root,0);
        // Fills an array of 10 slots (0 to 9) from the layout; each cast below depends on the slot
        // order that mapBindings produces.
        Object[]bindings=mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap);
        this.replyIcon=((ImageView)bindings[9]);
        this.rootLayout=((LinearLayout)bindings[0]);
        // Clears the tag that mapBindings used to locate this view, so the tag is not left on the
        // view after binding.
        this.rootLayout.setTag(null);
        this.authorVerifyBadge=((SimpleDraweeView)bindings[2]);
        this.authorVerifyBadge.setTag(null);
        this.replyTime=((TextView)bindings[4]);
        this.replyTime.setTag(null);
        this.quoteLayout=((LinearLayout)bindings[5]);
        this.quoteLayout.setTag(null);
        this.quoteNickName=((TextView)bindings[6]);
        this.quoteNickName.setTag(null);
        this.quoteMessage=((TextView)bindings[7]);
        this.quoteMessage.setTag(null);
        this.message=((TextView)bindings[8]);
        this.message.setTag(null);
        this.authorHeadImg=((SimpleDraweeView)bindings[1]);
        this.authorHeadImg.setTag(null);
        this.authorNickName=((TextView)bindings[3]);
        this.authorNickName.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the value instead of OR-ing it in. 0x2 falls inside the 0x3 mask that
                // executeBindings checks, so every view is refreshed even when data is null.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings copies the bits and clears them.
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
                // Variable id 6 is routed to setData. Any other id returns false, which tells the
                // caller the variable does not belong to this layout.
                case 6: {
                    setData((AnswerCommentList.DataBean) variable);
                    return true;
                }
        }
        return false;
    }

    public void setData(AnswerCommentList.DataBean data) {
        this.data = data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that variable 6 changed, before the rebind is
        // requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout observes no fields, so an observable change never marks the binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A setData call that arrives during
        // the pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataAuthorHeadImg = null;
        java.lang.String quoteDataNickName = null;
        boolean androidTextTextUtilsIsEmptyDataAuthorVerifyUrl = false;
        java.lang.String dataAuthorVerifyUrl = null;
        java.lang.String quoteNickNameDataQuoteNickNameColon = null;
        com.lanrovan.android.bbs.sdk.remote.vo.AnswerCommentList.DataBean.QuoteBean dataQuote = null;
        com.lanrovan.android.bbs.sdk.remote.vo.AnswerCommentList.DataBean.AuthorBean dataAuthor = null;
        java.lang.String dataQuoteMessage = null;
        java.lang.String replyTimeDataAuthorGetTime = null;
        java.lang.String messageDataMessage = null;
        int authorVerifyBadgeAndroidVisib = 0;
        java.lang.String authorNickNameDataAuthorNickName = null;
        int quoteLayoutAndroidVisib = 0;
        com.lanrovan.android.bbs.sdk.remote.vo.AnswerCommentList.DataBean data1 = this.data;

        // Runs when the bean was replaced (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, every read below is skipped. The locals keep their defaults,
                // so the quote block and the verify badge both end up GONE.
                if (data1 != null) {
                    // read data.message
                    messageDataMessage = data1.getMessage();

                    // read data.author
                    dataAuthor = data1.getAuthor();
                    // read data.replyTime
                    replyTimeDataAuthorGetTime = data1.getReplyTime();
                    // read data.quote
                    dataQuote = data1.getQuote();
                }


                // With no author, the nickname, head image URL and verify URL all stay null.
                if (dataAuthor != null) {
                    // read data.author.nickName
                    authorNickNameDataAuthorNickName = dataAuthor.getNickName();
                    // read data.author.headImgUrl
                    dataAuthorHeadImg = dataAuthor.getHeadImgUrl();
                    // read data.author.verifyUrl
                    dataAuthorVerifyUrl = dataAuthor.getVerifyUrl();
                }
            // read data.quote == null
            boolean dataQuoteNull = (dataQuote) == (null);
            // read data.quote == null ? View.GONE : View.VISIBLE
            quoteLayoutAndroidVisib = ((dataQuoteNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

            if ((dirtyFlags & 0x3L) != 0) {
                if(dataQuoteNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }



                // The quote's nickname and message are read only when a quote exists; otherwise
                // the quote layout is hidden anyway.
                if (dataQuote != null) {
                    // read data.quote.nickName
                    quoteDataNickName = dataQuote.getNickName();
                    // read data.quote.message
                    dataQuoteMessage = dataQuote.getMessage();
                }
                // read (data.quote.nickName) + (":")
                quoteNickNameDataQuoteNickNameColon = (quoteDataNickName) + (":");

                // read TextUtils.isEmpty(data.author.verifyUrl)
                androidTextTextUtilsIsEmptyDataAuthorVerifyUrl = android.text.TextUtils.isEmpty(dataAuthorVerifyUrl);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidTextTextUtilsIsEmptyDataAuthorVerifyUrl) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read TextUtils.isEmpty(data.author.verifyUrl) ? View.GONE : View.VISIBLE
            authorVerifyBadgeAndroidVisib = ((androidTextTextUtilsIsEmptyDataAuthorVerifyUrl) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished

        if ((dirtyFlags & 0x3L) != 0) {

            // Visibility is set before the image URL is handed to BBSBindingAdapters.setImageUrl.
            // The URL is passed on even when it is null or empty. For example, a verifyUrl of ""
            // makes TextUtils.isEmpty true, so the badge is set to GONE and still receives "".
            this.authorVerifyBadge.setVisibility(authorVerifyBadgeAndroidVisib);
            com.lanrovan.android.bbs.sdk.widget.BBSBindingAdapters.setImageUrl(this.authorVerifyBadge, dataAuthorVerifyUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.replyTime, replyTimeDataAuthorGetTime);
            this.quoteLayout.setVisibility(quoteLayoutAndroidVisib);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.quoteNickName, quoteNickNameDataQuoteNickNameColon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.quoteMessage, dataQuoteMessage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.message, messageDataMessage);
            com.lanrovan.android.bbs.sdk.widget.BBSBindingAdapters.setImageUrl(this.authorHeadImg, dataAuthorHeadImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.authorNickName, authorNickNameDataAuthorNickName);
        }
    }
    public static BbsAnswerDetailCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static BbsAnswerDetailCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BbsAnswerDetailCommentBinding)DataBindingUtil.inflate(inflater, R.layout.bbs_answer_detail_comment, root, attachToRoot, bindingComponent);
    }
    public static BbsAnswerDetailCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root that carries the tag layout inflation gives this layout. Any other
        // tag, including null, throws before any binding is built.
        if (!("layout/bbs_answer_detail_comment_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BbsAnswerDetailCommentBinding(bindingComponent, view);
    }
}
