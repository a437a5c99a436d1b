/*
 * Binds one "other import" list row to an ImportViewModel and a click listener. Setters and
 * property changes set bits in dirtyFlags and ask for a rebind, and executeBindings reads and
 * clears those bits to decide which views to update. Bit 1 marks the item, bit 2 the presenter,
 * and bit 4 is set by invalidateAll so that every view is written and the click handler is
 * attached. A click on the root layout calls onOtherImportClick on whatever presenter is set at
 * that moment.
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

public class ItemOtherImportBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to binding slots 4 to 6; slots 0 to 3 come from tags set in the layout.
     */
    private static final SparseIntArray sparseIntArray;
    public final View divider;
    public final ImageView icon;
    public final CTextView descText;
    public final CTextView nameText;
    public final TextView tagText;
    private final LinearLayout rootLayout;
    public final ImageView rightArrow;
    private ImportViewModel item;
    private ImportClickListener presenter;
    private long dirtyFlags;
    private final View.OnClickListener clickListener;

    static {
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.icon_iv, 4);
        sparseIntArray.put(R.id.right_arrow_iv, 5);
        sparseIntArray.put(R.id.divider, 6);
    }

    public ItemOtherImportBinding(DataBindingComponent dataBindingComponent, View view) {
        // The 1 is the number of observed objects; the item is watched as local field id 0.
        super(dataBindingComponent, view, 1);
        this.dirtyFlags = -1L;
        // 7 is the total slot count, indexes 0 to 6, cast just below.
        Object[] bindings = mapBindings(dataBindingComponent, view, 7, includedLayouts, sparseIntArray);
        this.divider = (View) bindings[6];
        this.icon = (ImageView) bindings[4];
        this.descText = (CTextView) bindings[3];
        // The bound views have their tags cleared once they have been mapped.
        this.descText.setTag(null);
        this.nameText = (CTextView) bindings[1];
        this.nameText.setTag(null);
        this.tagText = (TextView) bindings[2];
        this.tagText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rightArrow = (ImageView) bindings[5];
        setRootTag(view);
        // Id 1 is the sourceId that _internalCallbackOnClick later receives.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With 4 set, both the text branch (mask 5) and the click branch (mask 4) run on the
            // next pass. Later, setItem adds bit 1, which matches mask 5 and refreshes the texts
            // without rebinding the click.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 8:
                setItem((ImportViewModel) variable);
                break;
            case 17:
                setPresenter((ImportClickListener) variable);
                break;
            default:
                // Any other id returns false, telling the caller this layout has no such variable.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(ImportViewModel Item) {
        // Registers the item under local field 0, so its change notifications reach onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setPresenter(ImportClickListener Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 2 is in neither mask 5 nor mask 4, so a new presenter updates no views; the
            // click path reads the field when the click happens.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                changed = onItemFieldChanged((ImportViewModel) object, fieldId);
                break;
        }
        return changed;
    }

    private boolean onItemFieldChanged(ImportViewModel field, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the item dirty; other ids return false and trigger no rebind.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        int itemTagVisible = 0;
        boolean itemTagVisiableGet = false;
        String itemName = null;
        String itemTabStr = null;
        String itemDesc = null;
        long dirtyFlags;
        // Reads and clears the flags under the lock, so a change that arrives during binding sets
        // new bits and causes another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImportViewModel itemModel = this.item;
        ImportClickListener presenter = this.presenter;
        if ((5 & dirtyFlags) != 0) {
            // With a null item the texts are set to null and the tag stays hidden, because the
            // visibility flag keeps its default of false.
            if (itemModel != null) {
                itemName = itemModel.otherName;
                itemTagVisiableGet = itemModel.isOtherTagVisiable();
                itemDesc = itemModel.otherDesc;
                itemTabStr = itemModel.otherTag;
            }
            if ((5 & dirtyFlags) != 0) {
                if (itemTagVisiableGet) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden tag takes up no space.
            itemTagVisible = itemTagVisiableGet ? 0 : 8;
        }
        if ((5 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.descText, itemDesc);
            TextViewBindingAdapter.setText(this.nameText, itemName);
            this.tagText.setVisibility(itemTagVisible);
            TextViewBindingAdapter.setText(this.tagText, itemTabStr);
        }
        if ((4 & dirtyFlags) != 0) {
            ViewBindingAdapter.bindOnClick(this.rootLayout, this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean argPresenterJavaLangObjectNull = false;
        ImportClickListener argPresenter = this.presenter;
        // With no presenter set, a click does nothing.
        if (argPresenter != null) {
            argPresenterJavaLangObjectNull = true;
        }
        if (argPresenterJavaLangObjectNull) {
            argPresenter.onOtherImportClick();
        }
    }

    public static ItemOtherImportBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout tag; any other tag throws RuntimeException.
        if ("layout/item_other_import_0".equals(view.getTag())) {
            return new ItemOtherImportBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
