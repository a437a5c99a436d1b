/*
 * Binds the lay_custom_bill layout to an ImportOtherImportModel. The root linear layout holds two
 * nested linear layouts, each containing two included item_custom_bill bindings, and each of those
 * four rows gets one of the model's four InitOtherBillItemInfo objects. setItem and the change
 * callbacks only set bits in mDirtyFlags. executeBindings then takes and clears those bits under
 * the lock, fetches again only the item infos whose bits are set, hands each one to its row
 * binding and runs the row bindings. invalidateAll marks everything dirty, so the first pass fills
 * all four rows.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.viewmodel.ImportOtherImportModel;
import com.lanrovan.android.billimport.viewmodel.InitOtherBillItemInfo;

public class LayCustomBillBinding extends ViewDataBinding {

    /**
     * Tells mapBindings which included layouts sit inside which parent view; it is filled once in
     * the static block below.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray includedViewIds;
    /**
     * The four row bindings are created by mapBindings and attached in the constructor, and
     * invalidateAll, hasPendingBindings and executeBindings in this class forward to each of them.
     */
    public final com.lanrovan.android.databinding.ItemCustomBillBinding billItemFour;
    public final com.lanrovan.android.databinding.ItemCustomBillBinding billItemOne;
    public final com.lanrovan.android.databinding.ItemCustomBillBinding billItemThree;
    public final com.lanrovan.android.databinding.ItemCustomBillBinding billItemTwo;
    // Bit set of pending binding updates
    private long mDirtyFlags;
    /**
     * Current model from setItem, read without the lock in executeBindings; when it is null, all
     * four rows receive null.
     */
    private ImportOtherImportModel importModel;
    private final LinearLayout mainLayout;
    private final LinearLayout secondLayout;
    private final LinearLayout thirdLayout;

    static {
        // Seven bound views: indices 0 to 2 are the three linear layouts and 3 to 6 are the
        // included row bindings, matching the casts in the constructor.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        // Includes 3 and 4 go inside view 1 (secondLayout) and includes 5 and 6 inside view 2
        // (thirdLayout); each of the parallel arrays must keep the same length and order.
        includedLayouts.setIncludes(1, new String[]{"item_custom_bill", "item_custom_bill"}, new int[]{3, 4},
                new int[]{R.layout.item_custom_bill, R.layout.item_custom_bill});
        includedLayouts.setIncludes(2, new String[]{"item_custom_bill", "item_custom_bill"}, new int[]{5, 6},
                new int[]{R.layout.item_custom_bill, R.layout.item_custom_bill});
        includedViewIds = null;
    }

    public LayCustomBillBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the number of observable slots, 0 to 8, that updateRegistration and onFieldChange
        // index.
        super(bindingComponent, root, 9);
        this.mDirtyFlags = -1L;
        Object[] objs = mapBindings(bindingComponent, root, 7, includedLayouts, includedViewIds);
        this.billItemOne = (ItemCustomBillBinding) objs[3]; ;
        // Registers each included binding as a child of this binding.
        setContainedBinding(this.billItemOne);
        this.billItemTwo = (ItemCustomBillBinding) objs[4]; ;
        setContainedBinding(this.billItemTwo);
        this.billItemThree = (ItemCustomBillBinding) objs[5]; ;
        setContainedBinding(this.billItemThree);
        this.billItemFour = (ItemCustomBillBinding) objs[6]; ;
        setContainedBinding(this.billItemFour);
        this.mainLayout = (LinearLayout) objs[0];
        // Clears the layout markers that mapBindings used to locate these views.
        this.mainLayout.setTag(null);
        this.secondLayout = (LinearLayout) objs[1];
        this.secondLayout.setTag(null);
        this.thirdLayout = (LinearLayout) objs[2];
        this.thirdLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is the full-refresh bit. Every mask in executeBindings (517, 545, 641, 769, 933)
            // contains it, so the next pass reads all four item infos again and rebinds every row.
            this.mDirtyFlags = 512;
        }
        // The children are invalidated after this binding's own flags are set and outside the
        // lock.
        this.billItemOne.invalidateAll();
        this.billItemTwo.invalidateAll();
        this.billItemThree.invalidateAll();
        this.billItemFour.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first under the lock, then each row binding in turn; one
        // pending child makes the whole binding pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.billItemOne.hasPendingBindings()) {
            return true;
        }
        if (this.billItemTwo.hasPendingBindings()) {
            return true;
        }
        if (this.billItemThree.hasPendingBindings()) {
            return true;
        }
        if (this.billItemFour.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 10 is the only variable accepted; any other id returns false and leaves the state
            // unchanged.
            case 10:
                setItem((ImportOtherImportModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setItem(ImportOtherImportModel Item) {
        // Observes the model in slot 0, so its property changes are routed to onChangeItemField.
        updateRegistration(0, Item);
        this.importModel = Item;
        synchronized (this) {
            // Bit 1 on its own fetches every item info again, because all four row masks in
            // executeBindings include it.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model; slots 2, 5, 7 and 8 are the item infos that executeBindings
        // registers for rows two, one, four and three.
        switch (localFieldId) {
            case 0:
                return onChangeItemField((ImportOtherImportModel) object, fieldId);
            case 1:
                return onChangeBillItemBase((ItemCustomBillBinding) object, fieldId);
            case 2:
                return onChangeItemInfoBase((InitOtherBillItemInfo) object, fieldId);
            case 3:
                return onChangeBillItemOne((ItemCustomBillBinding) object, fieldId);
            case 4:
                return onChangeBillItemTwo((ItemCustomBillBinding) object, fieldId);
            case 5:
                return onChangeItemInfoTwo((InitOtherBillItemInfo) object, fieldId);
            case 6:
                return onChangeBillItemThree((ItemCustomBillBinding) object, fieldId);
            case 7:
                return onChangeItemInfoThree((InitOtherBillItemInfo) object, fieldId);
            case 8:
                return onChangeItemInfoFour((InitOtherBillItemInfo) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItemField(ImportOtherImportModel ItemField, int fieldId) {
        // Field 0 means the whole model changed and refreshes every row. Fields 12 to 15 each mark
        // one row: 12 sets 32 (row one), 13 sets 4 (row two), 14 sets 256 (row three) and 15 sets
        // 128 (row four). Unknown fields return false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 12:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            case 13:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case 14:
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            case 15:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeBillItemBase(ItemCustomBillBinding ItemBase, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 2 holds itemInfo2, so a change there sets bit 4, the same bit as model field 13, and
     * only row two is refreshed.
     */
    private boolean onChangeItemInfoBase(InitOtherBillItemInfo ItemInfoBase, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeBillItemOne(ItemCustomBillBinding ItemOne, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeBillItemTwo(ItemCustomBillBinding ItemTwo, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 5 holds itemInfo1, so bit 32 refreshes row one.
     */
    private boolean onChangeItemInfoTwo(InitOtherBillItemInfo ItemInfoTwo, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeBillItemThree(ItemCustomBillBinding ItemThree, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 7 holds itemInfo4, so bit 128 refreshes row four.
     */
    private boolean onChangeItemInfoThree(InitOtherBillItemInfo ItemInfoThree, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 8 holds itemInfo3, so bit 256 refreshes row three.
     */
    private boolean onChangeItemInfoFour(InitOtherBillItemInfo ItemInfoFour, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ImportOtherImportModel mItem = this.importModel;
        InitOtherBillItemInfo itemInfo2 = null;
        InitOtherBillItemInfo itemInfo1 = null;
        InitOtherBillItemInfo itemInfo4 = null;
        InitOtherBillItemInfo itemInfo3 = null;
        // 933 is the union of the four row masks (512 + 256 + 128 + 32 + 4 + 1), so the model is
        // read only when some row needs a refresh.
        if ((933 & dirtyFlags) != 0) {
            // Each row mask is 512 + 1 + that row's own bit. For example, 517 = 512 + 4 + 1, so
            // row two refreshes on a full invalidate, on a new model, or on a change to itemInfo2
            // or to model field 13.
            if ((517 & dirtyFlags) != 0) {
                itemInfo2 = mItem != null ? mItem.getItemInfo2() : null;
                // Registering again points slot 2's observer at the current itemInfo2, replacing
                // whatever object was observed there before.
                updateRegistration(2, itemInfo2);
            }
            if ((545 & dirtyFlags) != 0) {
                itemInfo1 = mItem != null ? mItem.getItemInfo1() : null;
                updateRegistration(5, itemInfo1);
            }
            if ((641 & dirtyFlags) != 0) {
                itemInfo4 = mItem != null ? mItem.getItemInfo4() : null;
                updateRegistration(7, itemInfo4);
            }
            if ((769 & dirtyFlags) != 0) {
                itemInfo3 = mItem != null ? mItem.getItemInfo3() : null;
                updateRegistration(8, itemInfo3);
            }
        }
        // Rows are set under the same masks used to fetch them, so a row whose bits are clear
        // keeps its previous item.
        if ((545 & dirtyFlags) != 0) {
            this.billItemOne.setItem(itemInfo1);
        }
        if ((517 & dirtyFlags) != 0) {
            this.billItemTwo.setItem(itemInfo2);
        }
        if ((769 & dirtyFlags) != 0) {
            this.billItemThree.setItem(itemInfo3);
        }
        if ((641 & dirtyFlags) != 0) {
            this.billItemFour.setItem(itemInfo4);
        }
        // Each row binding runs its own pending bindings right after receiving its item, so the
        // rows are up to date when this pass ends.
        executeBindingsOn(this.billItemOne);
        executeBindingsOn(this.billItemTwo);
        executeBindingsOn(this.billItemThree);
        executeBindingsOn(this.billItemFour);
    }

    public static LayCustomBillBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; any other tag, including null, throws.
        if ("layout/lay_custom_bill_0".equals(view.getTag())) {
            return new LayCustomBillBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
