/*
 * Holds references to a tip layout that has no bound variables. The constructor maps the root
 * container and the divider. executeBindings only clears the pending flag, because there is
 * nothing to write. setVariable and onFieldChange accept no ids, so after the first pass this
 * binding has no further work.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrovan.android.R;

public class EbankImportCardTipBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * The divider has no binding expression, so it is located by its id and stored in slot 1.
     */
    private final static SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.divider, 1);
    }
    // views
    private final android.widget.LinearLayout container;
    public final android.view.View divider;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public EbankImportCardTipBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed objects are registered, so no property change can reach onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds);
        this.divider = (android.view.View) bindings[1];
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It keeps hasPendingBindings true until the first
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        }
        // Every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static EbankImportCardTipBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag names this layout is accepted; any other view throws.
        if (!"layout/ebank_import_card_tip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EbankImportCardTipBinding(bindingComponent, view);
    }
}
