/*
 * Binds one bank row to a BankViewModel and forwards taps on the row to an ImportClickListener.
 * setBankItem registers the model for change notifications and marks bit 0x1. setPresenter only
 * stores the listener and marks 0x2, and invalidateAll marks 0x4. executeBindings writes the icon
 * and name when 0x1 or 0x4 is set, and attaches the click listener only on a 0x4 pass. The click
 * callback reads presenter and bankItem at tap time, so replacing either needs no rebind.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.viewmodel.BankViewModel;

public class ItemBankListBinding extends ViewDataBinding implements OnClickListener.Listener {

    private final static ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Arrow and divider are not bound, so they are found by id and stored in slots 3 and 4.
     */
    private final static SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.right_arrow_iv, 3);
        viewsWithIds.put(R.id.divider, 4);
    }
    // views
    public final com.lanrovan.android.billimport.ui.BIDraweeView icon;
    public final com.lanrovan.android.billimport.ui.CTextView name;
    public final android.view.View divider;
    private final android.widget.LinearLayout container;
    public final android.widget.ImageView rightArrow;
    // variables
    private BankViewModel bankItem;
    /**
     * Not registered for changes. It is read only when a click arrives.
     */
    private com.lanrovan.android.billimport.listener.page.ImportClickListener presenter;
    // pending rebind flags, one bit per bound variable
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public ItemBankListBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: bankItem, registered in slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.icon = (com.lanrovan.android.billimport.ui.BIDraweeView) bindings[1];
        this.icon.setTag(null);
        this.name = (com.lanrovan.android.billimport.ui.CTextView) bindings[2];
        this.name.setTag(null);
        this.divider = (android.view.View) bindings[4];
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.rightArrow = (android.widget.ImageView) bindings[3];
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the click listener. The constructor sets it,
                // so the row becomes clickable on the first pass.
                mDirtyFlags = 0x4L;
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
            // variable id of bankItem
            case 10 :
                setBankItem((BankViewModel) variable);
                return true;
            // variable id of presenter
            case 23 :
                // A value that is not an ImportClickListener makes this cast throw
                // ClassCastException.
                setPresenter((com.lanrovan.android.billimport.listener.page.ImportClickListener) variable);
                return true;
        }
        return false;
    }

    public void setBankItem(BankViewModel BankItem) {
        // Moves the change listener to the new model in slot 0. The presenter gets no such
        // registration.
        updateRegistration(0, BankItem);
        this.bankItem = BankItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setPresenter(com.lanrovan.android.billimport.listener.page.ImportClickListener Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // 0x2 matches neither mask in executeBindings (0x5, 0x4), so a new presenter rewrites
            // no view. The click handler reads it directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBankItemChanged((BankViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onBankItemChanged(BankViewModel bankItem, int fieldId) {
        // Only field id 0, meaning the whole model, triggers a rebind. A notification for any
        // single property returns false and leaves the views as they are.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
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

        com.lanrovan.android.billimport.viewmodel.BankViewModel bankItem = this.bankItem;
        java.lang.String bankItemName = null;
        java.lang.String bankItemIcon = null;
        int bankItemIconPlaceHolder = 0;

        // 0x5 is the model bit plus the full-refresh bit. When bankItem is null, the icon gets
        // placeholder 0 and a null url, and the name is set to null.
        if ((dirtyFlags & 0x5L) != 0) {


                if (bankItem != null) {
                    // read bankItem.bankName
                    bankItemName = bankItem.bankName;
                    // read bankItem.bankIconUrl
                    bankItemIcon = bankItem.bankIconUrl;
                    // read bankItem.bankIconRes
                    bankItemIconPlaceHolder = bankItem.bankIconRes;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.icon.setPlaceHolderRes(bankItemIconPlaceHolder);
            this.icon.setUrl(bankItemIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, bankItemName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This runs only on a full refresh; later model changes leave the attached listener in
            // place.
            com.lanrovan.android.billimport.binding.ViewBindingAdapter.bindOnClick(this.container, this.clickListener);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        com.lanrovan.android.billimport.listener.page.ImportClickListener presenter = this.presenter;
        // bankItem
        com.lanrovan.android.billimport.viewmodel.BankViewModel bankItem = this.bankItem;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // bankItem != null
        boolean bankItemJavaLangObjectNull = false;
        // presenter.onBankImportClick(bankItem.bankId)
        long bankItemId = 0;



        // A tap with no presenter or no bankItem is ignored. sourceId is not checked because this
        // binding creates only one listener.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            bankItemJavaLangObjectNull = (bankItem) != (null);
            if (bankItemJavaLangObjectNull) {


                // read bankItem.bankId
                bankItemId = bankItem.bankId;

                // The bank id is read from the model at tap time, so it belongs to the current
                // bankItem even if no rebind has happened since it was set.
                presenter.onBankImportClick(bankItemId);
            }
        }
    }
    public static ItemBankListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws a
        // RuntimeException.
        if (!"layout/item_bank_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBankListBinding(bindingComponent, view);
    }
}
