/*
 * Binds a single String count into a TextView inside a FrameLayout, appending a fixed suffix to
 * the text. setCount, or setVariable with id 5, stores the value, sets dirty bit 0x1 and requests
 * a rebind. invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock
 * and writes the built text when either bit is set. Nothing is registered for observation, so a
 * new value shows only after setCount is called again.
 */
package com.lanrovan.android.bbs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrovan.android.bbs.sdk.R;

/**
 * 回答总数目
 */

public class BbsWidgetQuestionDetailCountBinding extends ViewDataBinding {
    public final TextView countText;
    private final FrameLayout countLayout;
    private String count;
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        // Both are null because the layout has no included layouts and no id-only views.
        // mapBindings therefore finds just the two bound views.
        viewIds = null;
    }

    public BbsWidgetQuestionDetailCountBinding(DataBindingComponent bindingComponent, View root) {
        // No observed fields, so onFieldChange(int, Object, int) has nothing to dispatch and always returns
        // false.
        super(bindingComponent, root, 0);
        // There are 2 slots: slot 0 is the root FrameLayout and slot 1 is the count text.
        Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts,
                viewIds);
        this.countText = (TextView) bindings[1];
        this.countText.setTag(null);
        this.countLayout = (FrameLayout) bindings[0];
        this.countLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    private long dirtyBits = -1;
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the value instead of ORing it in. Bit 0x2 alone still passes the 0x3
            // test in executeBindings.
            dirtyBits = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyBits != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // binding id of the count variable
            case 5 :
                setCount((String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCount(String count) {
        // No updateRegistration call is made, because the String is stored by value and not
        // observed.
        this.count = count;
        synchronized (this) {
            dirtyBits |= 0x1;
        }
        // The id 5 must match the case accepted in setVariable(int, Object).
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so a setCount call during binding
            // schedules another pass.
            dirtyFlags = dirtyBits;
            dirtyBits = 0;
        }
        java.lang.String answerCountText = null;
        java.lang.String count = this.count;

        if ((dirtyFlags & 0x3L) != 0) {
            // For example, "12" gives "12" followed by the suffix. Before setCount is called,
            // count is null, and Java string concatenation turns it into "null" followed by the
            // suffix.
            answerCountText = count + "个回答";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.countText, answerCountText);
        }
    }

    public static BbsWidgetQuestionDetailCountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static BbsWidgetQuestionDetailCountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the count layout and returns the binding that DataBindingUtil creates for it.
        return (BbsWidgetQuestionDetailCountBinding)DataBindingUtil.inflate(inflater, R.layout.bbs_widget_question_detail_count, root, attachToRoot, bindingComponent);
    }
    public static BbsWidgetQuestionDetailCountBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag, or a RuntimeException is thrown.
        if (!"layout/bbs_widget_question_detail_count_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new BbsWidgetQuestionDetailCountBinding(bindingComponent, view);
    }
}
