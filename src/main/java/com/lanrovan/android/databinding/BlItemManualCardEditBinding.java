/*
 * Keeps one editable form row in step with an InitManualShowInfo. setShowInfo, or a property
 * change on that object, sets bits in mDirtyFlags and calls requestRebind to schedule
 * executeBindings. executeBindings copies the bits, reads only the getters whose bits are set, and
 * writes the results into the title, the input, the row layout and the divider. Bit 0x1 stands for
 * the whole object, 0x2 to 0x10 for single properties, and 0x20 for a full refresh from
 * invalidateAll. Flags change only under the instance lock, so a change that arrives while views
 * are being written is kept for the next pass.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrovan.android.billimport.viewmodel.InitManualShowInfo;

public class BlItemManualCardEditBinding extends ViewDataBinding {

    /**
     * Both are null because the layout includes no other layouts and every mapped view is located
     * by its binding tag, not by an id.
     */
    private final static ViewDataBinding.IncludedLayouts includedLayouts = null;
    private final static SparseIntArray viewsWithIds = null;
    // views
    public final android.view.View divider;
    public final android.widget.EditText rightInput;
    public final android.widget.RelativeLayout rightLayout;
    public final com.lanrovan.android.billimport.ui.CTextView leftTitle;
    // variables
    private InitManualShowInfo showInfo;
    // pending rebind flags, one bit per bound property
    private long mDirtyFlags = -1L;

    public BlItemManualCardEditBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument says one observable object is watched. setShowInfo registers it in
        // slot 0, and onFieldChange later receives that slot as localFieldId 0.
        super(bindingComponent, root, 1);
        // mapBindings fills four slots from the view tree, with the root at index 0. The indexes
        // read below must agree with the layout's numbering.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.divider = (android.view.View) bindings[3];
        // The tags were needed only to find the views, so each is cleared after lookup. setRootTag
        // then ties the root to this binding.
        this.divider.setTag(null);
        this.rightInput = (android.widget.EditText) bindings[2];
        this.rightInput.setTag(null);
        this.rightLayout = (android.widget.RelativeLayout) bindings[0];
        this.rightLayout.setTag(null);
        this.leftTitle = (com.lanrovan.android.billimport.ui.CTextView) bindings[1];
        this.leftTitle.setTag(null);
        setRootTag(root);
        // Forces the first pass to write every view even before any showInfo is set. Until then
        // the row shows null text, a non-clickable layout and a hidden divider.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in every mask in executeBindings, so a full refresh rewrites all
                // five bound view properties.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // variable id of showInfo
            case 8 :
                // A value of another type makes this cast throw ClassCastException. An unknown id
                // returns false, telling the caller that the variable is not used here.
                setShowInfo((InitManualShowInfo) variable);
                return true;
        }
        return false;
    }

    public void setShowInfo(InitManualShowInfo ShowInfo) {
        // Moves the change listener from the previous object to this one in slot 0, so that later
        // property changes arrive through onFieldChange.
        updateRegistration(0, ShowInfo);
        this.showInfo = ShowInfo;
        synchronized(this) {
            // 0x1 matches every mask in executeBindings, so a new object causes all getters to be
            // read again.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its variable 8 changed.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the registered showInfo, is watched. A change from any other slot returns
        // false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onShowInfoChanged((InitManualShowInfo) object, fieldId);
        }
        return false;
    }
    // maps the changed property id of showInfo to its dirty flag
    private boolean onShowInfoChanged(InitManualShowInfo showInfo, int fieldId) {
        // Field id 0 means the whole object changed and sets 0x1. The other ids map to single
        // bits: 18 to 0x4 for the title, 25 to 0x2 for clickability, 26 to 0x8 for the hint, and
        // 27 to 0x10 for the value. Unknown ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 18: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 25: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 26: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 27: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // The flags are copied and cleared in one locked step. A change that lands after this
            // step is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String showInfoRightHint = null;
        java.lang.String showInfoLeftTitle = null;
        boolean showInfoHasDivide = false;
        com.lanrovan.android.billimport.viewmodel.InitManualShowInfo showInfo = this.showInfo;
        int divideViewVISIBLEShowInfoHasDivideViewGONE = 0;
        java.lang.String showInfoRightValue = null;
        boolean showInfoIsRightClickEnable = false;

        if ((dirtyFlags & 0x3fL) != 0) {

            // Each mask is the property's own bit plus 0x1 and 0x20. For example, a change with
            // field id 26 sets only 0x8, so only the hint branch (0x29) runs and the other views
            // are left alone. When showInfo is null, the locals keep null or false.
            if ((dirtyFlags & 0x25L) != 0 && showInfo != null) {
                // read showInfo.leftTitle
                showInfoLeftTitle = showInfo.getLeftTitle();
            }
            if ((dirtyFlags & 0x23L) != 0 && showInfo != null) {
                // read showInfo.isRightClickEnable
                showInfoIsRightClickEnable = showInfo.isRightClickEnable();
            }
            if ((dirtyFlags & 0x29L) != 0 && showInfo != null) {
                // read showInfo.rightHint
                showInfoRightHint = showInfo.getRightHint();
            }
            // hasDivide has no bit of its own, so the divider is refreshed only when the whole
            // object is replaced or on a full refresh.
            if ((dirtyFlags & 0x21L) != 0) {
                if (showInfo != null) {
                    // read showInfo.hasDivide
                    showInfoHasDivide = showInfo.hasDivide();
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(showInfoHasDivide) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read showInfo.hasDivide ? View.VISIBLE : View.GONE
                divideViewVISIBLEShowInfoHasDivideViewGONE = ((showInfoHasDivide) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x31L) != 0 && showInfo != null) {
                // read showInfo.rightValue
                showInfoRightValue = showInfo.getRightValue();
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // GONE rather than INVISIBLE, so a row without a divider also gives up the divider's
            // space. A null showInfo hides it.
            this.divider.setVisibility(divideViewVISIBLEShowInfoHasDivideViewGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.rightInput.setHint(showInfoRightHint);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is equal, so the text
            // and cursor already in the EditText are left alone when the value matches.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightInput, showInfoRightValue);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // This is false when showInfo is null, so the row then stops taking clicks.
            this.rightLayout.setClickable(showInfoIsRightClickEnable);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.leftTitle, showInfoLeftTitle);
        }
    }
    public static BlItemManualCardEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag sits on the layout root. Any other view, including one with no tag, is rejected
        // with a RuntimeException before a binding is built.
        if (!"layout/bl_item_manual_card_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlItemManualCardEditBinding(bindingComponent, view);
    }
}
