/*
 * Binds an ImportViewModel's email fields to a row with a name, a description and a tag label
 * whose text, colour and visibility come from the model. Clicks on the root go to an
 * ImportClickListener. setItem observes the model in slot 0, so a whole-object change (field ID 0)
 * marks the same 0x1 bit as a new item; setPresenter marks 0x2 and invalidateAll marks 0x4.
 * executeBindings clears the bits under the lock, reads the five email fields when 0x1 or 0x4 is
 * set, writes them to the views, and attaches the listener only on 0x4.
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

public class ItemEmailImportBinding extends ViewDataBinding implements OnClickListener.Listener {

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
    public ItemEmailImportBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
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
            // 0x4 matches both 0x5 and 0x4, so the first pass reads every field and also attaches
            // the click listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts the two IDs the setters report, 10 for the item and 23 for the presenter. A
        // wrong value type throws ClassCastException.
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
        // Moves observation of slot 0 to the new model, so its property changes reach
        // onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setPresenter(ImportClickListener presenter) {
        // No mask in executeBindings tests 0x2; the presenter is only read when a click arrives.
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
        // Only field 0, a change to the whole object, is handled. A notification for any single
        // property ID returns false and leaves the views as they are.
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
        // Taking and clearing the bits in one locked step keeps a change made during the pass for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImportViewModel item = this.item;
        int itemEmailTagVisiableViewVISIBLEViewGONE = 0;
        ImportClickListener presenter = this.presenter;
        String itemEmailTag = null;
        boolean itemEmailTagVisiable = false;
        String itemEmailName = null;
        int itemEmailTagColor = 0;
        String itemEmailDesc = null;

        // 0x5 means the item changed (0x1) or everything is dirty (0x4). Example: after only
        // setPresenter, dirtyFlags is 0x2; 0x2 & 0x5 and 0x2 & 0x4 are both zero, so no view is
        // touched.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null item leaves null texts, colour 0 and visible false, so the tag label ends
                // up GONE.
                if (item != null) {
                    // read item.emailTag
                    itemEmailTag = item.emailTag;
                    // read item.emailTagVisiable
                    itemEmailTagVisiable = item.isEmailTagVisiable();
                    // read item.emailName
                    itemEmailName = item.emailName;
                    // read item.emailTagColor
                    itemEmailTagColor = item.emailTagColor;
                    // read item.emailDesc
                    itemEmailDesc = item.emailDesc;
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if(itemEmailTagVisiable) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read item.emailTagVisiable ? View.VISIBLE : View.GONE
                itemEmailTagVisiableViewVISIBLEViewGONE = ((itemEmailTagVisiable) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.desc, itemEmailDesc);
            TextViewBindingAdapter.setText(this.name, itemEmailName);
            // GONE rather than INVISIBLE, so a hidden tag takes no space in the row.
            this.tag.setVisibility(itemEmailTagVisiableViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tag, itemEmailTag);
            // emailTagColor is used directly as an ARGB int, so 0 gives fully transparent text.
            this.tag.setTextColor(itemEmailTagColor);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener stays attached once set, so it is bound only on a full refresh.
            ViewBindingAdapter.bindOnClick(this.root, this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ImportClickListener presenter = this.presenter;
        boolean presenterJavaLangObjectNull;
        presenterJavaLangObjectNull = presenter != null;
        if (presenterJavaLangObjectNull) {
            presenter.onImportTagClick("");
        }
    }

    public static ItemEmailImportBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, or none, throws.
        if (!"layout/item_email_import_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEmailImportBinding(bindingComponent, view);
    }
}
