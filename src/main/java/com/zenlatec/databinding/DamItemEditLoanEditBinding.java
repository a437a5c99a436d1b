/*
 * Binds an InitShowInfo object to a row made of a title, a single-line input inside a clickable
 * row, and a divider. setInitShowInfo or setVariable stores the object and listens to its property
 * changes, onFieldChange turns each reported property into a bit in dirtyFlags, and
 * executeBindings later takes and clears those bits under the lock and updates only the affected
 * views. A null InitShowInfo leaves every bound value at its default: null texts and a row that is
 * not clickable.
 */
package com.zenlatec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solberex.R;
import com.lanrovan.android.zenlatec.app.base.widget.SingleLineEditText;
import com.lanrovan.android.zenlatec.app.vo.InitShowInfo;

public class DamItemEditLoanEditBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView divider;
    public final LinearLayout rightRow;
    public final SingleLineEditText rightInput;
    public final TextView leftTitle;
    private InitShowInfo initShowInfo;
    /**
     * Pending work as bits: 1 means the whole object changed, 2, 4, 8 and 16 each mark one
     * property, and 32 is set only by invalidateAll; each view update in executeBindings tests a
     * mask made of its own bit plus 1 and 32.
     */
    private long dirtyFlags;

    public DamItemEditLoanEditBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, slot 0, which setInitShowInfo uses for the
        // InitShowInfo.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        // Collects four views from the tagged layout: slot 0 is the root row, 1 the title, 2 the
        // input and 3 the divider, found through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.divider = (ImageView) bindings[3];
        this.rightRow = (LinearLayout) bindings[0];
        this.rightRow.setTag(null);
        this.rightInput = (SingleLineEditText) bindings[2];
        this.rightInput.setTag(null);
        this.leftTitle = (TextView) bindings[1];
        this.leftTitle.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean ret = true;

        switch (variableId) {
            case 7:
                this.setInitShowInfo((InitShowInfo) variable);
                break;
            default:
                ret = false;
        }

        return ret;
    }

    public void setInitShowInfo(InitShowInfo initShowInfo) {
        // Moves the change listener from any previous object to this one, so property changes of
        // the new object reach onFieldChange.
        this.updateRegistration(0, initShowInfo);
        this.initShowInfo = initShowInfo;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // Views are not touched here; requestRebind schedules executeBindings, which reads the
        // stored object.
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean ret = false;

        switch (localFieldId) {
            case 0:
                ret = this.onChangeInitShowInfo((InitShowInfo) object, fieldId);
                break;
        }

        return ret;
    }

    private boolean onChangeInitShowInfo(InitShowInfo initShowInfo, int fieldId) {
        boolean ret = false;
        // Field id 0 marks everything, like a new object; each other id sets one bit, for example
        // 10 sets 4, which only the title mask 37 contains. Unknown ids return false and set
        // nothing.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }

                ret = true;
                break;
            case 10:
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                }

                ret = true;
                break;
            case 21:
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }

                ret = true;
                break;
            case 22:
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                }

                ret = true;
                break;
            case 23:
                synchronized (this) {
                    this.dirtyFlags |= 16L;
                }

                ret = true;
        }

        return ret;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the same lock means a change that arrives during the view
            // updates sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean initShowInfoIsRightClickEnable = false;
        String initShowInfoRightHint = null;
        InitShowInfo initShowInfo = this.initShowInfo;
        String initShowInfoLeftTitle = null;
        String initShowInfoRightValue = null;

        if ((63L & dirtyFlags) != 0L) {
            // 37 is 32 | 4 | 1, so the title is read again after invalidateAll, a new object or a
            // field 10 change; with a null object it stays null and the title is cleared.
            if ((dirtyFlags & 37L) != 0L && initShowInfo != null) {
                initShowInfoLeftTitle = initShowInfo.getLeftTitle();
            }

            if ((dirtyFlags & 35L) != 0L && initShowInfo != null) {
                initShowInfoIsRightClickEnable = initShowInfo.isRightClickEnable();
            }

            if ((dirtyFlags & 41L) != 0L && initShowInfo != null) {
                initShowInfoRightHint = initShowInfo.getRightHint();
            }

            if ((dirtyFlags & 49L) != 0L && initShowInfo != null) {
                initShowInfoRightValue = initShowInfo.getRightValue();
            }
        }

        if ((dirtyFlags & 35L) != 0L) {
            this.rightRow.setClickable(initShowInfoIsRightClickEnable);
        }

        if ((dirtyFlags & 41L) != 0L) {
            this.rightInput.setHint(initShowInfoRightHint);
        }

        if ((dirtyFlags & 49L) != 0L) {
            TextViewBindingAdapter.setText(this.rightInput, initShowInfoRightValue);
        }

        if ((dirtyFlags & 37L) != 0L) {
            TextViewBindingAdapter.setText(this.leftTitle, initShowInfoLeftTitle);
        }

    }

    public static DamItemEditLoanEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag is exactly layout/dam_item_edit_loan_edit_0 is accepted; any other
        // tag, null included, throws.
        if (!"layout/dam_item_edit_loan_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new DamItemEditLoanEditBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divide, 3);
    }
}
