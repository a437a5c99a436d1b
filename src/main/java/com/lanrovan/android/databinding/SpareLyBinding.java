/*
 * Binds the spare_ly layout, which has only a root linear layout and no variables or observed
 * fields. The binding therefore tracks a single dirty bit, which invalidateAll sets and
 * executeBindings clears.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class SpareLyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray includedViewIds = null;
    // Bit set of pending binding updates
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    public SpareLyBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots and one bound view, the root.
        super(bindingComponent, root, 0);
        Object[] objects = mapBindings(bindingComponent, root, 1, includedLayouts, includedViewIds);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass only clears the flag; with nothing to bind, hasPendingBindings then returns false
        // until invalidateAll runs again.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static SpareLyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, including null, throws.
        if ("layout/spare_ly_0".equals(view.getTag())) {
            return new SpareLyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
