package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.listener.page.ImportClickListener;
import com.lanrovan.android.billimport.viewmodel.ImportViewModel;

/**
 * The e-mail and manual import rows of the import page, one layout that includes both rows and
 * hands each the page's ImportViewModel and presenter. Bits: 0x1 item, 0x2 presenter, 0x4 the
 * full first pass.
 */
public class ItemOtherEmailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds = null;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[]{"item_email_import", "item_manual_import"}, new int[]{1, 2},
                new int[]{R.layout.item_email_import, R.layout.item_manual_import});
    }

    public final ItemEmailImportBinding emailImport;
    public final ItemManualImportBinding manualImport;
    private final LinearLayout root;
    private ImportViewModel item;
    private ImportClickListener presenter;
    private long dirtyFlags = -1;

    public ItemOtherEmailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIds);
        this.emailImport = (ItemEmailImportBinding) bindings[1];
        setContainedBinding(this.emailImport);
        this.manualImport = (ItemManualImportBinding) bindings[2];
        setContainedBinding(this.manualImport);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        emailImport.invalidateAll();
        manualImport.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return emailImport.hasPendingBindings() || manualImport.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 10:
                setItem((ImportViewModel) variable);
                return true;
            case 23:
                setPresenter((ImportClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setItem(ImportViewModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setPresenter(ImportClickListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            emailImport.setItem(item);
            manualImport.setItem(item);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            emailImport.setPresenter(presenter);
            manualImport.setPresenter(presenter);
        }
        executeBindingsOn(emailImport);
        executeBindingsOn(manualImport);
    }

    public static ItemOtherEmailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_other_email_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOtherEmailBinding(bindingComponent, view);
    }
}
