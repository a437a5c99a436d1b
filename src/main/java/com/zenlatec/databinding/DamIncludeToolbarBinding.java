/*
 * Wraps an included toolbar layout and exposes the toolbar root and its divider, back button,
 * title, right image and right text button as fields found by id. It has no variables and observes
 * nothing, so setVariable() and onFieldChange() reject every id, and executeBindings() only clears
 * the dirty bit. invalidateAll() sets a single bit that keeps hasPendingBindings() true until that
 * pass runs.
 */
package com.zenlatec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solberex.R;
import com.lanrovan.android.zenlatec.app.base.widget.DAMTranslateToolbar;

public class DamIncludeToolbarBinding extends ViewDataBinding {
    
    /**
     * Null because no other layout is included here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    
    private long mDirtyFlags = -1L;
    
    public final View dividerLine;
    
    public final DAMTranslateToolbar toolbar;
    
    public final ImageView toolbarBack;
    
    public final ImageView toolbarRightImage;
    
    public final TextView toolbarRightTextButton;
    
    public final TextView toolbarTitle;
    
    static {
        sIncludes = null;
        // Slots 1–5 are found by view id; slot 0 is the toolbar root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_line, 1);
        sViewsWithIds.put(R.id.toolbar_back, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.toolbar_right_image, 4);
        sViewsWithIds.put(R.id.toolbar_right_text_button, 5);
    }
    
    public DamIncludeToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local observable fields, which is why onFieldChange() has no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.dividerLine = (View) bindings[1];
        this.toolbar = (DAMTranslateToolbar) bindings[0];
        // Only the root's tag is cleared; the views taken by id are left as found.
        this.toolbar.setTag(null);
        this.toolbarBack = (ImageView) bindings[2];
        this.toolbarRightImage = (ImageView) bindings[4];
        this.toolbarRightTextButton = (TextView) bindings[5];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing finer is tracked; it only signals that a pass is
            // pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist, so every call returns false and the value is ignored.
        switch(variableId) {
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag is the only effect of the pass, and it makes hasPendingBindings()
        // return false again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    
    public static DamIncludeToolbarBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's marker tag is refused with a RuntimeException before the
        // constructor runs.
        if (!"layout/dam_include_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DamIncludeToolbarBinding(bindingComponent, view);
    }
}
