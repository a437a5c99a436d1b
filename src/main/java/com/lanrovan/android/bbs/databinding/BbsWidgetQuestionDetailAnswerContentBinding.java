/*
 * Binds one answer's data bean to an answer card: avatar, verify badge, nickname, created time, a
 * plain-text introduction, a like icon with a coloured count, and a reply count. setContent, or
 * setVariable with id 6, registers the bean for change observation, sets dirty bit 0x1 and
 * requests a rebind. A field change reported by the bean reaches onFieldChange and sets the same
 * bit. executeBindings then takes and clears the dirty bits under the lock, reads the bean,
 * derives texts, colour, icon and visibilities, and writes them to the views. Views come from
 * mapBindings by slot index: slots 0–9 hold views that get values, and slots 10–14 hold views
 * found by id and exposed as public fields.
 */
package com.lanrovan.android.bbs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSQuestionDetailContent;
import com.lanrovan.android.bbs.sdk.utils.BBSLabelUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSUnitUtils;
import com.lanrovan.android.bbs.sdk.widget.BBSBindingAdapters;

/**
 * 详情答案内容
 */

public class BbsWidgetQuestionDetailAnswerContentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots 10–14 for views that take no bound values, so that mapBindings
        // places them at those indices.
        sViewsWithIds.put(R.id.answer_card_view, 10);
        sViewsWithIds.put(R.id.user_info_root_view, 11);
        sViewsWithIds.put(R.id.like_clickable, 12);
        sViewsWithIds.put(R.id.image_like_status_layout, 13);
        sViewsWithIds.put(R.id.comment_clickable, 14);
    }

    public final CardView answerCardView;
    public final LinearLayout commentClickable;
    public final LinearLayout imageLikeStatusLayout;
    public final ImageView likeStatusImage;
    public final RelativeLayout likeClickable;
    private final RelativeLayout rootLayout;
    private final AppCompatImageView verifyIcon;
    private final AppCompatTextView nicknameText;
    private final AppCompatTextView createdTimeText;
    private final AppCompatTextView introductionText;
    private final ImageView likeIcon;
    private final TextView likesText;
    private final TextView repliesText;
    public final SimpleDraweeView avatar;
    public final RelativeLayout userInfoRootView;
    private BBSQuestionDetailContent.DataBean content;

    public BbsWidgetQuestionDetailAnswerContentBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, index 0, holds the content bean. It matches updateRegistration(0, content) in
        // setContent and case 0 in onFieldChange(int, Object, int).
        super(bindingComponent, root, 1);
        // There are 15 slots: slot 0 is the root, slots 1–9 are the views that get values in
        // executeBindings, and slots 10–14 come from sViewsWithIds. Each cast below relies on the
        // layout putting the matching view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.answerCardView = (CardView) bindings[10];
        this.commentClickable = (LinearLayout) bindings[14];
        this.imageLikeStatusLayout = (LinearLayout) bindings[13];
        this.likeStatusImage = (ImageView) bindings[8];
        // This clears the tag that mapBindings used to find this view, and the same is done for
        // each bound view below.
        this.likeStatusImage.setTag(null);
        this.likeClickable = (RelativeLayout) bindings[12];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.verifyIcon = (AppCompatImageView) bindings[2];
        this.verifyIcon.setTag(null);
        this.nicknameText = (AppCompatTextView) bindings[3];
        this.nicknameText.setTag(null);
        this.createdTimeText = (AppCompatTextView) bindings[4];
        this.createdTimeText.setTag(null);
        this.introductionText = (AppCompatTextView) bindings[5];
        this.introductionText.setTag(null);
        this.likeIcon = (ImageView) bindings[6];
        this.likeIcon.setTag(null);
        this.likesText = (TextView) bindings[7];
        this.likesText.setTag(null);
        this.repliesText = (TextView) bindings[9];
        this.repliesText.setTag(null);
        this.avatar = (SimpleDraweeView) bindings[1];
        this.avatar.setTag(null);
        this.userInfoRootView = (RelativeLayout) bindings[11];
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first bind. Before any setContent call, content is null, so the defaults
        // in executeBindings apply.
        invalidateAll();
    }

    /**
     * Starts with every bit set. Bit 0x1 marks the content as changed, and bit 0x2 marks a full
     * rebind from invalidateAll(). executeBindings() rebinds whenever either bit is set.
     */
    private long dirtyBits = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the value instead of ORing it in, which drops a pending 0x1. Bit 0x2
            // alone still passes the 0x3 test in executeBindings, so nothing is lost.
            dirtyBits = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings clears the bits.
            return dirtyBits != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // binding id of the content variable
            case 6:
                setContent((BBSQuestionDetailContent.DataBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setContent(BBSQuestionDetailContent.DataBean content) {
        // Moves the observer in slot 0 from the previous bean to this one. It must run before the
        // field is assigned, so that later changes on the new bean reach onFieldChange.
        updateRegistration(0, content);
        this.content = content;
        synchronized (this) {
            dirtyBits |= 0x1;
        }
        // The id 6 must match the case accepted in setVariable(int, Object).
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered slot, so any other localFieldId returns false and
                // schedules no rebind.
                return onChangeContent((BBSQuestionDetailContent.DataBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContent(BBSQuestionDetailContent.DataBean content, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the content dirty. A change reported with any other field id
            // returns false, so it does not rebind.
            case 0: {
                synchronized (this) {
                    dirtyBits |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock. A change that arrives while the views
            // are being written sets fresh bits and schedules another pass, so it is not lost.
            dirtyFlags = dirtyBits;
            dirtyBits = 0;
        }
        java.lang.String contentText = null;
        int replies = 0;
        int likesTextColor = 0;
        java.lang.String likesText = null;
        java.lang.String createTimeText = null;
        java.lang.String repliesText = null;
        boolean isLike = false;
        int likeIconRes = 0;
        java.lang.String introductionText = null;
        BBSQuestionDetailContent.DataBean content = this.content;
        int repliesVisibility = 0;
        int likesVisibility = 0;
        int verifyIconVisibility = 0;
        java.lang.String avatarUrl = null;
        java.lang.String verifyUrl = null;
        int likes = 0;
        java.lang.String nicknameText = null;

        // If content is null, the defaults hold: isLike is false, the counts are 0 and the strings
        // are null. That gives the unlike icon, text colour 3, the like and reply counts GONE, and
        // the verify icon GONE, because isEmpty(null) is true.
        if ((dirtyFlags & 0x3L) != 0) {
            if (content != null) {
                contentText = content.content;
                replies = content.replies;
                createTimeText = content.createdTime;
                isLike = content.isLike;
                avatarUrl = content.avatarUrl;
                verifyUrl = content.verifyUrl;
                likes = content.likes;
                nicknameText = content.nickname;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isLike) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }

            // This runs even when contentText is null, for example before any content is set.
            java.lang.String textUtilsContentLabel = BBSLabelUtils.replaceBrWithSpace(contentText);

            boolean hasReplies = replies > 0;
            // The text is formatted even for 0 replies, but then the view is hidden by
            // repliesVisibility.
            repliesText = BBSUnitUtils.formatCount(replies);
            // liked answers show the like count in the primary color
            if (isLike) {
                likesTextColor = getColorFromResource(this.likesText, com.solberex.R.color.bbs_global_primary_color);
            } else {
                likesTextColor = getColorFromResource(this.likesText, R.color.bbs_global_text_color3);
            }
            // The same resource is written to both likeStatusImage and likeIcon in the write pass
            // below.
            likeIconRes = isLike ? R.mipmap.bbs_question_detail_answer_content_like : R.mipmap.bbs_question_detail_answer_content_unlike;
            boolean verifyUrlEmpty = TextUtils.isEmpty(verifyUrl);

            boolean hasLikes = likes > 0;
            likesText = BBSUnitUtils.formatCount(likes);
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasReplies) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (verifyUrlEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (hasLikes) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // This runs on the replaceBrWithSpace result, so the introduction is built from the content
            // after that step.
            introductionText = BBSLabelUtils.toPlainText(textUtilsContentLabel);

            // For example, 3 replies gives VISIBLE, while 0 or a negative count gives GONE. The
            // likes count at 256 follows the same rule.
            repliesVisibility = hasReplies ? View.VISIBLE : View.GONE;
            // A non-empty verifyUrl only controls the badge's visibility. The URL itself is never
            // loaded into verifyIcon here.
            verifyIconVisibility = verifyUrlEmpty ? View.GONE : View.VISIBLE;
            likesVisibility = hasLikes ? View.VISIBLE : View.GONE;
        }

        // All views are written in one pass from the values derived above. With null content, the
        // nickname, created time and introduction receive null strings.
        if ((dirtyFlags & 0x3L) != 0) {
            BBSBindingAdapters.setImageResource(this.likeStatusImage, likeIconRes);

            this.verifyIcon.setVisibility(verifyIconVisibility);

            TextViewBindingAdapter.setText(this.nicknameText, nicknameText);

            TextViewBindingAdapter.setText(this.createdTimeText, createTimeText);

            TextViewBindingAdapter.setText(this.introductionText, introductionText);

            BBSBindingAdapters.setImageResource(this.likeIcon, likeIconRes);

            TextViewBindingAdapter.setText(this.likesText, likesText);
            // The colour is set on every pass because it switches with isLike in either direction.
            this.likesText.setTextColor(likesTextColor);

            this.likesText.setVisibility(likesVisibility);

            TextViewBindingAdapter.setText(this.repliesText, repliesText);

            this.repliesText.setVisibility(repliesVisibility);

            // avatarUrl is null when content is null.
            BBSBindingAdapters.setImageUrl(this.avatar, avatarUrl);
        }
    }

    public static BbsWidgetQuestionDetailAnswerContentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                                      boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BbsWidgetQuestionDetailAnswerContentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                                      boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BbsWidgetQuestionDetailAnswerContentBinding) DataBindingUtil.inflate(inflater,
                R.layout.bbs_widget_question_detail_answer_content,
                root, attachToRoot, bindingComponent);
    }

    public static BbsWidgetQuestionDetailAnswerContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. Any other view, including one without a tag,
        // throws a RuntimeException.
        if (!"layout/bbs_widget_question_detail_answer_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor calls invalidateAll, so the new binding schedules its first bind.
        return new BbsWidgetQuestionDetailAnswerContentBinding(bindingComponent, view);
    }
}
