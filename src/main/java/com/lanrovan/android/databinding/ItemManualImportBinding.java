/*
 * Binds an ImportViewModel's manual-entry fields to a row with a name, a description and a tag
 * label whose text and visibility come from the model. Clicks on the root go to an
 * ImportClickListener's onImportClick. setItem observes the model in slot 0 and marks 0x1,
 * setPresenter marks 0x2, and invalidateAll marks 0x4. executeBindings takes and clears these bits
 * under the lock, reads the four manual fields whenever 0x1 or 0x4 is set, and attaches the click
 * listener only on 0x4.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.binding.ViewBindingAdapter;
import com.lanrovan.android.billimport.listener.page.ImportClickListener;
import com.lanrovan.android.billimport.ui.CTextView;
import com.lanrovan.android.billimport.viewmodel.ImportViewModel;

public class ItemManualImportBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the views without bindings to fixed slots: icon_iv to 4, right_arrow_iv to 5 and
     * divider to 6.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    // views
    public final View divider;
    public final ImageView icon;
    public final CTextView desc;
    public final CTextView name;
    public final TextView tag;
    private final LinearLayout root;
    public final ImageView arrow;
    // variables
    private ImportViewModel item;
    private ImportClickListener presenter;
    // listeners
    private final View.OnClickListener clickListener;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    // fields
    // bit mask of the bindings that still have to be executed
    private long dirtyFlags = -1;

    static {
        viewIds.put(R.id.icon_iv, 4);
        viewIds.put(R.id.right_arrow_iv, 5);
        viewIds.put(R.id.divider, 6);
    }
    public ItemManualImportBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed object: slot 0 is the item.
        super(bindingComponent, root, 1);
        // The slots are 0 root, 1 name, 2 tag, 3 desc, 4 icon, 5 arrow and 6 divider, as the casts
        // show.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIds);
        this.divider = (View) bindings[6];
        this.icon = (ImageView) bindings[4];
        this.desc = (CTextView) bindings[3];
        this.desc.setTag(null);
        this.name = (CTextView) bindings[1];
        this.name.setTag(null);
        this.tag = (TextView) bindings[2];
        this.tag.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.arrow = (ImageView) bindings[5];
        setRootTag(root);
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 makes both masks in executeBindings match (0x4 & 0x5 = 0x4), so the
            // first pass fills every view and attaches the listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts ID 10 for the item and ID 23 for the presenter, the same IDs the setters report.
        // Other IDs return false, and a wrong value type throws ClassCastException.
        switch (variableId) {
            case 10:
                setItem((ImportViewModel) variable);
                break;
            case 23:
                setPresenter((ImportClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(ImportViewModel item) {
        // Moves observation of slot 0 to the new model, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setPresenter(ImportClickListener presenter) {
        // No mask in executeBindings tests 0x2; the presenter is used only when a click arrives.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemFieldChanged((ImportViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemFieldChanged(ImportViewModel item, int fieldId) {
        // Only field 0, a change to the whole object, is handled, and it marks the same bit as
        // setItem. Any single-property ID returns false, so no rebind follows.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        // Copying and clearing under one lock keeps a concurrent change for the next pass instead
        // of wiping it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImportViewModel item = this.item;
        ImportClickListener presenter = this.presenter;
        String itemManualName = null;
        int itemManualTagVisiableViewVISIBLEViewGONE = 0;
        String itemManualDesc = null;
        String itemManualTag = null;
        boolean itemManualTagVisiable = false;

        // 0x5 covers a new or changed item (0x1) and a full refresh (0x4). Example: after only
        // setPresenter, dirtyFlags is 0x2; 0x2 & 0x5 = 0 and 0x2 & 0x4 = 0, so the pass changes
        // nothing.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null item leaves every local at its default: null texts and visible false, so
                // the tag label is hidden.
                if (item != null) {
                    // read item.manualName
                    itemManualName = item.manualName;
                    // read item.manualDesc
                    itemManualDesc = item.manualDesc;
                    // read item.manualTag
                    itemManualTag = item.manualTag;
                    // read item.manualTagVisiable
                    itemManualTagVisiable = item.isManualTagVisiable();
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if(itemManualTagVisiable) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read item.manualTagVisiable ? View.VISIBLE : View.GONE
                itemManualTagVisiableViewVISIBLEViewGONE = ((itemManualTagVisiable) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.desc, itemManualDesc);
            TextViewBindingAdapter.setText(this.name, itemManualName);
            // GONE rather than INVISIBLE, so a hidden tag takes no space in the row.
            this.tag.setVisibility(itemManualTagVisiableViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tag, itemManualTag);
        }
        // The listener stays attached once set, so it is bound only on the full-refresh bit.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.bindOnClick(this.root, this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ImportClickListener presenter = this.presenter;
        boolean presenterJavaLangObjectNull;
        presenterJavaLangObjectNull = presenter != null;
        if (presenterJavaLangObjectNull) {
            presenter.onImportClick();
        }
    }

    public static ItemManualImportBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a missing or different tag throws before any
        // binding is built.
        if (!"layout/item_manual_import_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemManualImportBinding(bindingComponent, view);
    }
}
