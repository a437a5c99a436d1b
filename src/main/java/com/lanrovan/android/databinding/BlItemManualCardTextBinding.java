/*
 * Binds one read-only row of the manual card form to an InitManualShowInfo, using the same
 * dirty-bit path as the editable row. setShowInfo and property changes on the object set bits and
 * call requestRebind. executeBindings then reads only the flagged getters and writes them into the
 * title, the right text and the row layout. This row does not read hasDivide, and its arrow and
 * divider views are only looked up by id and are never written.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.viewmodel.InitManualShowInfo;

public class BlItemManualCardTextBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Views with no binding expression are found by id: the arrow goes into slot 3 and the divider
     * into slot 4 of the mapBindings array.
     */
    private final static SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.arrow_right, 3);
        viewsWithIds.put(R.id.divide, 4);
    }
    // views
    public final android.widget.ImageView rightArrow;
    public final android.view.View divider;
    public final android.widget.TextView rightText;
    public final android.widget.RelativeLayout rightLayout;
    public final com.lanrovan.android.billimport.ui.CTextView leftTitle;
    // variables
    private InitManualShowInfo showInfo;
    // pending rebind flags, one bit per bound property
    private long mDirtyFlags = -1L;

    public BlItemManualCardTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Five slots, with the root at index 0. The indexes used below must agree with
        // viewsWithIds and with the layout's numbering.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.rightArrow = (android.widget.ImageView) bindings[3];
        // rightArrow and divider keep their tags because they were located by id and are not
        // bound.
        this.divider = (android.view.View) bindings[4];
        this.rightText = (android.widget.TextView) bindings[2];
        this.rightText.setTag(null);
        this.rightLayout = (android.widget.RelativeLayout) bindings[0];
        this.rightLayout.setTag(null);
        this.leftTitle = (com.lanrovan.android.billimport.ui.CTextView) bindings[1];
        this.leftTitle.setTag(null);
        setRootTag(root);
        // The first pass writes all four bound properties even without a showInfo, leaving the
        // texts null and the row not clickable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so this refreshes the title,
                // hint, value and clickability together.
                mDirtyFlags = 0x20L;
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
            // variable id of showInfo
            case 8 :
                setShowInfo((InitManualShowInfo) variable);
                return true;
        }
        return false;
    }

    public void setShowInfo(InitManualShowInfo ShowInfo) {
        // Slot 0 now listens to the new object, so its property changes reach onShowInfoChanged.
        updateRegistration(0, ShowInfo);
        this.showInfo = ShowInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShowInfoChanged((InitManualShowInfo) object, fieldId);
        }
        return false;
    }
    // maps the changed property id of showInfo to its dirty flag
    private boolean onShowInfoChanged(InitManualShowInfo showInfo, int fieldId) {
        // 18 maps to 0x4 (title), 25 to 0x2 (clickable), 26 to 0x8 (hint) and 27 to 0x10 (value).
        // Id 0 sets 0x1, which re-reads all four. Any other id returns false and changes nothing.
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
            // Copying and clearing under one lock keeps a change that arrives mid-pass for the
            // next executeBindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String showInfoRightHint = null;
        java.lang.String showInfoLeftTitle = null;
        com.lanrovan.android.billimport.viewmodel.InitManualShowInfo showInfo = this.showInfo;
        java.lang.String showInfoRightValue = null;
        boolean showInfoIsRightClickEnable = false;

        if ((dirtyFlags & 0x3fL) != 0) {

            // For example, field id 18 sets only 0x4. Since 0x4 appears only in 0x25, just this
            // read and the leftTitle write at the end run.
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
            if ((dirtyFlags & 0x31L) != 0 && showInfo != null) {
                // read showInfo.rightValue
                showInfoRightValue = showInfo.getRightValue();
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Hint and value have separate bits, so changing one does not rewrite the other.
            this.rightText.setHint(showInfoRightHint);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, showInfoRightValue);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // A null showInfo leaves this false, which turns off clicks on the row.
            this.rightLayout.setClickable(showInfoIsRightClickEnable);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.leftTitle, showInfoLeftTitle);
        }
    }
    public static BlItemManualCardTextBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws a RuntimeException.
        if (!"layout/bl_item_manual_card_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlItemManualCardTextBinding(bindingComponent, view);
    }
}
