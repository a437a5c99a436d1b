/*
 * Gives callers direct access to the views of an import list screen: a ListView and a status
 * TextView inside a root container. No variable or observable is bound. executeBindings therefore
 * only clears the single 0x1 flag that invalidateAll sets, and every setVariable call returns
 * false. All content has to be put into these views by code that holds the binding.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrovan.android.R;

public class FragmentChooseImportListBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * listview and bank_status_view are found by id and stored in slots 1 and 2. The root
     * container takes slot 0.
     */
    private final static SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.listview, 1);
        viewsWithIds.put(R.id.bank_status_view, 2);
    }
    // views
    public final android.widget.TextView bankStatus;
    private final android.widget.RelativeLayout container;
    public final android.widget.ListView listView;
    // pending rebind flags
    private long mDirtyFlags = -1L;

    public FragmentChooseImportListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two views mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.bankStatus = (android.widget.TextView) bindings[2];
        this.listView = (android.widget.ListView) bindings[1];
        this.container = (android.widget.RelativeLayout) bindings[0];
        // The container field is private, so callers reach the root through the binding's root
        // view instead.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so hasPendingBindings stays true until the first
                // executeBindings clears it.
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
        // This layout has no variable ids, so any id is refused.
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
    public static FragmentChooseImportListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects with a RuntimeException any view whose tag does not name this layout, including
        // one with no tag.
        if (!"layout/fragment_choose_import_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChooseImportListBinding(bindingComponent, view);
    }
}
