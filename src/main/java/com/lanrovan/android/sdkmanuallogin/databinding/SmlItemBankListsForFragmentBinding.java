/*
 * Binds one bank row, putting a SmlBankViewModel's bankName into the text view, its bankId into
 * the icon's placeholder resource and its bankCode into the icon's URL. setItem or setVariable
 * stores the model, marks it dirty and asks for a rebind. executeBindings later takes the dirty
 * bits, clears them and copies the values into the views. The model is not observed, so changes to
 * its fields show only when setItem is called again.
 */
package com.lanrovan.android.sdkmanuallogin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanrovan.android.sdkmanuallogin.R;
import com.lanrovan.android.sdkmanuallogin.ui.SmlCTextView;
import com.lanrovan.android.sdkmanuallogin.ui.SmlDraweeView;
import com.lanrovan.android.sdkmanuallogin.viewmodel.SmlBankViewModel;

public class SmlItemBankListsForFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression, found by id while mapping; each value is the view's slot
     * in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.right_arrow_iv, 3);
        sViewsWithIds.put(com.lanrovan.android.R.id.divider, 4);
    }

    public final SmlDraweeView bankIcon;
    public final SmlCTextView bankName;
    public final View divider;
    public final ImageView rightArrow;
    private final LinearLayout rootLayout;
    private SmlBankViewModel item;
    /**
     * Bit 0x1 marks a new item and bit 0x2 a full invalidation. Starting at -1 keeps every bit set
     * until the constructor's invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1;

    public SmlItemBankListsForFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // A tracked-observable count of 0 means no model is registered for change events, which is
        // why onFieldChange returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        bankIcon = (SmlDraweeView) bindings[1];
        // Only views found by their binding tag have it cleared; rightArrow and divider come
        // through sViewsWithIds and keep their tags.
        this.bankIcon.setTag(null);
        bankName = (SmlCTextView) bindings[2];
        this.bankName.setTag(null);
        divider = (View) bindings[4];
        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        rightArrow = (ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending item bit is replaced, but the 0x3 mask in
            // executeBindings still redraws every bound view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // variable id of "item"
            case 10:
                setItem((SmlBankViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(SmlBankViewModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String itemBankName = null;
        int itemBankIconRes = 0;
        java.lang.String itemBankIconUrl = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and resetting the bits under the lock means a setItem that arrives during
            // binding sets fresh bits for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        com.lanrovan.android.sdkmanuallogin.viewmodel.SmlBankViewModel item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item the placeholder stays 0 and the URL and name stay null, so the row
            // is cleared instead of throwing.
            if (item != null) {
                itemBankName = item.bankName;
                itemBankIconRes = item.bankId;
                itemBankIconUrl = item.bankCode;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.bankIcon.setPlaceHolderRes(itemBankIconRes);
            this.bankIcon.setUrl(itemBankIconUrl);
            TextViewBindingAdapter.setText(this.bankName, itemBankName);
        }
    }

    public static SmlItemBankListsForFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag that inflation writes for this layout; any other tag, or
        // none, raises a RuntimeException that names the tag found.
        if (!"layout/sml_item_bank_lists_for_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SmlItemBankListsForFragmentBinding(bindingComponent, view);
    }
}
