/*
 * Binds one bank list row. setItem stores a SmlBankViewModel and sets bit 0x1, invalidateAll sets
 * 0x2, and executeBindings, on either bit, copies the item's bankName into the bankName text, its
 * bankId into bankIcon's placeholder resource and its bankCode into bankIcon's URL. The item is
 * not observed, so later changes to its fields only show after setItem or invalidateAll is called
 * again.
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

public class SmlItemBankListsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray idIndexMap = new SparseIntArray();
    public final SmlDraweeView bankIcon;
    public final SmlCTextView bankName;
    public final View divider;
    private final LinearLayout rootLayout;
    public final ImageView rightArrowIv;
    private SmlBankViewModel bankViewModel;
    /**
     * 0x1 marks a new item and 0x2 a full refresh; -1 holds until the constructor's invalidateAll
     * replaces it with 0x2.
     */
    private long dirtyFlags = -1L;

    static {
        idIndexMap.put(R.id.right_arrow_iv, 3);
        idIndexMap.put(com.lanrovan.android.R.id.divider, 4);
    }

    public SmlItemBankListsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 root, 1 bankIcon and 2 bankName found by tag, 3 rightArrowIv and 4 divider
        // found by id, the divider id coming from another R class.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, idIndexMap);
        this.bankIcon = (SmlDraweeView) bindings[1];
        this.bankIcon.setTag(null);
        this.bankName = (SmlCTextView) bindings[2];
        this.bankName.setTag(null);
        this.divider = (View) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rightArrowIv = (ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is within the 0x3 mask of executeBindings, so a full refresh pushes the current
            // item's values again.
            dirtyFlags = 0x2L;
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
        switch (variableId) {
            // Id 10 is the only variable accepted, and setItem fires the same id as a property
            // change.
            case 10:
                setItem((SmlBankViewModel) variable);
                return true;
        }
        return false;
    }

    public void setItem(SmlBankViewModel Item) {
        // The item is stored without a registration, unlike an observable variable, so its own
        // field changes never reach this binding.
        this.bankViewModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every notification is reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and zeroed under the lock so a setItem during this pass sets a
            // fresh bit and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemBankName = null;
        int itemBankIconRes = 0;
        String itemBankIconUrl = null;
        SmlBankViewModel Item = this.bankViewModel;
        if ((dirtyFlags & 0x3) != 0) {
            if (((dirtyFlags & 0x3) != 0)) {
                // With a null item the defaults are pushed: text null, URL null and placeholder
                // resource 0.
                if (Item != null) {
                    // read Item.bankName
                    itemBankName = Item.bankName;
                    // read Item.bankId
                    itemBankIconRes = Item.bankId;
                    // read Item.bankCode
                    itemBankIconUrl = Item.bankCode;
                }
            }
        }
        // Placeholder, URL and text are always updated together, since both dirty bits fall in the
        // same 0x3 mask.
        if ((dirtyFlags & 0x3) != 0) {
            this.bankIcon.setPlaceHolderRes(itemBankIconRes);
            this.bankIcon.setUrl(itemBankIconUrl);
            TextViewBindingAdapter.setText(this.bankName, itemBankName);
        }
    }

    public static SmlItemBankListsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this exact layout tag is accepted; any other tag, null included,
        // throws a RuntimeException.
        if (!"layout/sml_item_bank_lists_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SmlItemBankListsBinding(bindingComponent, view);
    }

}
