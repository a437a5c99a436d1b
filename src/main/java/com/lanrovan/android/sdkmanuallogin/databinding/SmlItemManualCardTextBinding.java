/*
 * Binds a read-only card row to a SmlInitManualShowInfo, filling the left title and the right
 * TextView's hint and text. The model is observed in slot 0. onChangeInitShowInfo turns field ids
 * into dirty bits, and executeBindings takes and clears those bits and updates only the matching
 * views. The arrow and divider are looked up by id but never changed here, so their visibility
 * comes from the layout.
 */
package com.lanrovan.android.sdkmanuallogin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrovan.android.sdkmanuallogin.R;
import com.lanrovan.android.sdkmanuallogin.ui.SmlCTextView;
import com.lanrovan.android.sdkmanuallogin.viewmodel.SmlInitManualShowInfo;

public class SmlItemManualCardTextBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.arrow_right, 3);
        sViewsWithIds.put(R.id.divide, 4);
    }

    public final ImageView arrowRight;
    public final View divide;
    public final TextView rightValue;
    public final SmlCTextView leftTitle;
    public final RelativeLayout rootLayout;
    private SmlInitManualShowInfo initShowInfo;
    /**
     * Bits: 0x1 whole object, 0x2 left title, 0x4 right hint, 0x8 right value, 0x10 full
     * invalidation; -1 holds until the constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1;

    public SmlItemManualCardTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // arrowRight and divide come from sViewsWithIds by id, so unlike the bound views their
        // tags are not cleared.
        arrowRight = (ImageView) bindings[3];
        divide = (View) bindings[4];
        rightValue = (TextView) bindings[2];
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
            // 0x10 alone is enough to redraw everything, because every mask in executeBindings
            // includes it.
            mDirtyFlags = 0x10L;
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
        // Moves the property-change listener from any previous model to this one before the field
        // is stored.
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

    // Field ids: 0 all, 18 left title, 26 right hint, 27 right value
    private boolean onChangeInitShowInfo(SmlInitManualShowInfo initShowInfo, int fieldId) {
        // A field-0 notification means any property may have changed, so it sets the whole-object
        // bit that every view's mask includes.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String initShowInfoLeftTitle = null;
        java.lang.String initShowInfoRightHint = null;
        com.lanrovan.android.sdkmanuallogin.viewmodel.SmlInitManualShowInfo initShowInfo = this.initShowInfo;
        java.lang.String initShowInfoRightValue = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and resetting the bits under the lock keeps changes that arrive during
            // binding for the next pass.
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1fL) != 0) {


            // For example, a field 26 change sets 0x4; 0x4 & 0x13 is zero, so the title is
            // skipped, while 0x4 & 0x15 is non-zero, so the hint is read again.
            if (((dirtyFlags & 0x13L) != 0)) {

                // A null model leaves every string null, which clears the title, the hint and the
                // text.
                if (initShowInfo != null) {
                    initShowInfoLeftTitle = initShowInfo.getLeftTitle();
                }
            }
            if (((dirtyFlags & 0x15L) != 0)) {

                if (initShowInfo != null) {
                    initShowInfoRightHint = initShowInfo.getRightHint();
                }
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                if (initShowInfo != null) {
                    initShowInfoRightValue = initShowInfo.getRightValue();
                }
            }
        }
        // Each setter runs only under its own mask, so a text change does not touch the hint or
        // the title.
        if ((dirtyFlags & 0x15L) != 0) {
            this.rightValue.setHint(initShowInfoRightHint);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.rightValue, initShowInfoRightValue);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.leftTitle, initShowInfoLeftTitle);
        }
    }

    public static SmlItemManualCardTextBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout at inflation is accepted; any other tag, or none,
        // throws a RuntimeException that names the tag found.
        if (!"layout/sml_item_manual_card_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SmlItemManualCardTextBinding(bindingComponent, view);
    }
}
