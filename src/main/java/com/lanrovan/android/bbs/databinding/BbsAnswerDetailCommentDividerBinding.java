/*
 * Binds a ViewHolderCommentDivider to the bbs_answer_detail_comment_divider layout, where one text
 * view shows a label plus the comment count. The count is an ObservableInt. On each pass,
 * executeBindings registers it in observer slot 0 with updateRegistration. When the count changes,
 * onFieldChange and then onDataCommentCountChange set bit 0x1, which makes the next pass rebuild
 * the text. setData sets bit 0x2 and invalidateAll sets 0x4, and executeBindings refreshes on any
 * of the three.
 */
package com.lanrovan.android.bbs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.tips.answer.ViewHolderCommentDivider;

public class BbsAnswerDetailCommentDividerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts= null;
    private static final SparseIntArray viewIdMap= new SparseIntArray();
    public final View divider;
    private final LinearLayout container;
    private final TextView commentCountText;
    private ViewHolderCommentDivider data;
    private long dirtyFlags= -1L;
    static{
        viewIdMap.put(R.id.answer_detail_comment_divider_logo, 2);
    }
    public BbsAnswerDetailCommentDividerBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument, 1, reserves one observer slot; updateRegistration(0, ...) uses it for
        // the comment count.
        super(bindingComponent,root,1);
        // Three slots: 0 is the container, 1 the count text, and 2 the divider logo that viewIdMap
        // locates by id.
        Object[]bindings=mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.divider=((View)bindings[2]);
        this.container=((LinearLayout)bindings[0]);
        this.container.setTag(null);
        this.commentCountText=((TextView)bindings[1]);
        this.commentCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which falls inside the 0x7 mask, so the text
                // is rebuilt on the next pass.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
                case 6: {
                    setData((ViewHolderCommentDivider) variable);
                    return true;
                }
        }
        return false;
    }

    public void setData(ViewHolderCommentDivider data) {
        this.data = data;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the slot the comment count was registered under in
                // executeBindings.
                return onDataCommentCountChange((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onDataCommentCountChange(ObservableInt DataCommentCount, int fieldId) {
        switch (fieldId) {
            // ObservableInt.set reports fieldId 0, so only a change of the whole value marks the
            // binding dirty and returns true.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataCommentCountCommentCountTextInteger = null;
        int dataCommentCountCommentCount = 0;
        boolean commentCountIntegerGreaterThan0 = false;
        com.lanrovan.android.bbs.sdk.tips.answer.ViewHolderCommentDivider data1 = this.data;
        java.lang.String commentCountTextCommentCountInteger = null;
        android.databinding.ObservableInt dataCommentCount = null;

        // Runs when the count changed (0x1), the holder was replaced (0x2) or everything was
        // invalidated (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



                if (data1 != null) {
                    // read data.commentCount
                    dataCommentCount = data1.getCommentCount();
                }
                // Moves slot 0 onto the current ObservableInt and drops the previous one. After
                // setData swaps holders, only the new count can trigger rebinds. A null count just
                // leaves the slot empty.
                this.updateRegistration(0, dataCommentCount);


                // A null holder or a null count leaves the value at 0, so the text shows only the
                // plain label.
                if (dataCommentCount != null) {
                    // read data.commentCount.get()
                    dataCommentCountCommentCount = dataCommentCount.get();
                }
            // read data.commentCount.get() > 0
            commentCountIntegerGreaterThan0 = (dataCommentCountCommentCount) > (0);

            // Records the branch on the local copy of the flags. Bit 0x10, set only for a positive
            // count, gates the formatCount step below, so formatting runs only when the count is
            // shown. For example, a count of 0 sets 0x8, the formatted text stays null, and
            // setText falls back to the label.
            if ((dirtyFlags & 0x7L) != 0) {
                if(commentCountIntegerGreaterThan0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

                // read BBSUnitUtils.formatCount(data.commentCount.get())
                dataCommentCountCommentCountTextInteger = com.lanrovan.android.bbs.sdk.utils.BBSUnitUtils.formatCount(dataCommentCountCommentCount);
                // read ("财友评论(") + (BBSUnitUtils.formatCount(data.commentCount.get()))
                commentCountTextCommentCountInteger = ("财友评论(") + (dataCommentCountCommentCountTextInteger);
                // read (("财友评论(") + (BBSUnitUtils.formatCount(data.commentCount.get()))) + (")")
                commentCountTextCommentCountInteger = (commentCountTextCommentCountInteger) + (")");
        }
        // batch finished

        if ((dirtyFlags & 0x7L) != 0) {

            // A positive count shows the label plus the count formatted by
            // BBSUnitUtils.formatCount in brackets. For example, 5 gives the label + "(" +
            // formatCount(5) + ")". Any other count shows the label alone.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountText, commentCountIntegerGreaterThan0 ? commentCountTextCommentCountInteger : "财友评论");
        }
    }
    /**
     * Uses the application-wide default DataBindingComponent.
     */
    public static BbsAnswerDetailCommentDividerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static BbsAnswerDetailCommentDividerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BbsAnswerDetailCommentDividerBinding)DataBindingUtil.inflate(inflater, R.layout.bbs_answer_detail_comment_divider, root, attachToRoot, bindingComponent);
    }
    /**
     * Throws unless the view carries this layout's inflation tag, so the wrong root can never be
     * bound.
     */
    public static BbsAnswerDetailCommentDividerBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!("layout/bbs_answer_detail_comment_divider_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BbsAnswerDetailCommentDividerBinding(bindingComponent, view);
    }
}
