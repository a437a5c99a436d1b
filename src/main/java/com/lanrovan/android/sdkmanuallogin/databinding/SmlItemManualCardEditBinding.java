/*
 * Binds an editable card row to a SmlInitManualShowInfo: the left title, the EditText's hint and
 * text, whether the root is clickable, and whether the arrow and divider are shown. The model is
 * registered as observable slot 0, so its property changes reach onFieldChange, which turns each
 * known field id into its own dirty bit. executeBindings takes those bits and refreshes only the
 * views whose masks overlap them. Bit 0x1 (a new object or field 0) and bit 0x20 (invalidateAll)
 * refresh every view. Arrow and divider visibility has no field id of its own and follows only
 * those two bits.
 */
package com.lanrovan.android.sdkmanuallogin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanrovan.android.sdkmanuallogin.ui.SmlCTextView;
import com.lanrovan.android.sdkmanuallogin.viewmodel.SmlInitManualShowInfo;

public class SmlItemManualCardEditBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final View divide;
    public final ImageView rightArrow;
    public final EditText rightValue;
    public final SmlCTextView leftTitle;
    public final RelativeLayout rootLayout;
    private SmlInitManualShowInfo initShowInfo;
    /**
     * Bits: 0x1 whole object, 0x2 click enable, 0x4 left title, 0x8 right hint, 0x10 right value,
     * 0x20 full invalidation; -1 holds until the constructor's invalidateAll sets 0x20.
     */
    private long mDirtyFlags = -1;

    public SmlItemManualCardEditBinding(DataBindingComponent bindingComponent, View root) {
        // One tracked observable, the show-info model, which setInitShowInfo registers in slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        divide = (View) bindings[4];
        this.divide.setTag(null);
        rightArrow = (ImageView) bindings[3];
        this.rightArrow.setTag(null);
        rightValue = (EditText) bindings[2];
        this.rightValue.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        leftTitle = (SmlCTextView) bindings[1];
        this.leftTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
            // variable id of "initShowInfo"
            case 8:
                setInitShowInfo((com.lanrovan.android.sdkmanuallogin.viewmodel.SmlInitManualShowInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInitShowInfo(SmlInitManualShowInfo initShowInfo) {
        // Re-registering slot 0 moves the change listener from the previous model to the new one,
        // so only the current model's changes arrive at onFieldChange.
        updateRegistration(0, initShowInfo);
        this.initShowInfo = initShowInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInitShowInfo((SmlInitManualShowInfo) object, fieldId);
        }
        return false;
    }

    // Field ids: 0 all, 18 left title, 25 right click enable, 26 right hint, 27 right value
    private boolean onChangeInitShowInfo(SmlInitManualShowInfo initShowInfo, int fieldId) {
        // Returning true reports the change as relevant so the base class schedules a rebind; any
        // field id not listed returns false and is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String initShowInfoLeftTitle = null;
        // These defaults stand when the model is null: title, hint and value become null, the root
        // is not clickable, and both the arrow and the divider are GONE.
        boolean initShowInfoIsRightImageVisible = false;
        boolean initShowInfoIsRightClickEnable = false;
        java.lang.String initShowInfoRightHint = null;
        int initShowInfoHasDivideViewVISIBLEViewGONE = 0;
        boolean initShowInfoHasDivide = false;
        com.lanrovan.android.sdkmanuallogin.viewmodel.SmlInitManualShowInfo initShowInfo = this.initShowInfo;
        java.lang.String initShowInfoRightValue = null;
        int initShowInfoIsRightImageVisibleViewVISIBLEViewGONE = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x3f is the union of all six bits, so nothing below runs when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x25 joins the left-title bit with the whole-object and invalidate bits. For
            // example, a field 18 change sets 0x4; 0x4 & 0x25 is non-zero, so only the title is
            // read again.
            if (((dirtyFlags & 0x25L) != 0)) {

                if (initShowInfo != null) {
                    initShowInfoLeftTitle = initShowInfo.getLeftTitle();
                }
            }
            // Neither flag has a per-field bit, so a change to either one alone reaches the views
            // only through a field-0 notification, a new model or invalidateAll.
            if (((dirtyFlags & 0x21L) != 0)) {

                if (initShowInfo != null) {
                    initShowInfoIsRightImageVisible = initShowInfo.isRightImageVisible();
                    initShowInfoHasDivide = initShowInfo.isDivideShown();
                }
                if (((dirtyFlags & 0x21L) != 0)) {
                    if (initShowInfoIsRightImageVisible) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if (((dirtyFlags & 0x21L) != 0)) {
                    if (initShowInfoHasDivide) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // GONE rather than INVISIBLE, so a hidden arrow or divider takes no space in the
                // layout.
                initShowInfoIsRightImageVisibleViewVISIBLEViewGONE = initShowInfoIsRightImageVisible ? View.VISIBLE : View.GONE;
                initShowInfoHasDivideViewVISIBLEViewGONE = initShowInfoHasDivide ? View.VISIBLE : View.GONE;
            }
            // For example, a field 25 change sets 0x2, which matches 0x23 and updates only whether
            // the root is clickable.
            if (((dirtyFlags & 0x23L) != 0)) {

                if (initShowInfo != null) {
                    initShowInfoIsRightClickEnable = initShowInfo.isEnabled();
                }
            }
            if (((dirtyFlags & 0x29L) != 0)) {

                if (initShowInfo != null) {
                    initShowInfoRightHint = initShowInfo.getRightHint();
                }
            }
            if (((dirtyFlags & 0x31L) != 0)) {

                if (initShowInfo != null) {
                    initShowInfoRightValue = initShowInfo.getRightValue();
                }
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.divide.setVisibility(initShowInfoHasDivideViewVISIBLEViewGONE);

            this.rightArrow.setVisibility(initShowInfoIsRightImageVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Hint and text sit under separate bits, so a value change leaves the hint alone and
            // the reverse.
            this.rightValue.setHint(initShowInfoRightHint);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.rightValue, initShowInfoRightValue);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Clickability of the whole row follows isEnabled; the EditText itself is not disabled
            // here.
            this.rootLayout.setClickable(initShowInfoIsRightClickEnable);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.leftTitle, initShowInfoLeftTitle);
        }
    }

    public static SmlItemManualCardEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout at inflation is accepted; anything else throws a
        // RuntimeException that names the tag found.
        if (!"layout/sml_item_manual_card_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SmlItemManualCardEditBinding(bindingComponent, view);
    }
}
