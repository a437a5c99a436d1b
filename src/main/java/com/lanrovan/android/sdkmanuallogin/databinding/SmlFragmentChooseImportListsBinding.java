/*
 * Wraps a layout with a listview and a bankStatusView that has no variables and no observed
 * fields, so binding never touches a view. The dirty flag only reports whether a pass is still
 * pending.
 */
package com.lanrovan.android.sdkmanuallogin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrovan.android.sdkmanuallogin.R;

public class SmlFragmentChooseImportListsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray idIndexMap = new SparseIntArray();
    public final TextView bankStatusView;
    public final ListView listview;
    private final RelativeLayout rootLayout;
    /**
     * -1 until the constructor's invalidateAll sets 0x1; executeBindings sets it back to 0.
     */
    private long dirtyFlags = -1L;

    static {
        idIndexMap.put(R.id.listview, 1);
        idIndexMap.put(R.id.bank_status_view, 2);
    }

    public SmlFragmentChooseImportListsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 the root, found by tag, then 1 listview and 2 bankStatusView, both found
        // by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, idIndexMap);
        this.bankStatusView = (TextView) bindings[2];
        this.listview = (ListView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root was located by binding tag, so that tag is cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change notification ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No values to push into views; clearing the flag is the whole pass and makes
        // hasPendingBindings return false.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    public static SmlFragmentChooseImportListsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root whose tag is not this exact layout tag, null included, throws a
        // RuntimeException.
        if (!"layout/sml_fragment_choose_import_lists_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SmlFragmentChooseImportListsBinding(bindingComponent, view);
    }

}
