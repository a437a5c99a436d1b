/*
 * Binds an InitShowInfo object to a row with a title, an optional subtitle, a right-hand value in
 * a clickable row, and a divider. setInitShowInfo registers for the object's property changes,
 * onFieldChange turns each change into a dirty bit, and executeBindings takes and clears the bits
 * under the lock, derives display values and updates only the views whose masks match. The
 * right-hand text falls back to the hint and switches to a disabled color when the value is empty,
 * and the subtitle is hidden when it is empty.
 */
package com.zenlatec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solberex.R;
import com.lanrovan.android.zenlatec.app.vo.InitShowInfo;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;

public class DamItemEditLoanTextBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final View divider;
    public final LinearLayout rightRow;
    public final TextView rightValue;
    public final TextView leftSubTitle;
    public final TextView leftTitle;
    private InitShowInfo initShowInfo;
    /**
     * Bit 1 means a new object or field 0, bits 2, 4, 8, 16 and 32 each mark one property, and 64
     * is set only by invalidateAll; executeBindings also sets higher bits on its local copy to
     * record which branch it took.
     */
    private long dirtyFlags;

    public DamItemEditLoanTextBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, which setInitShowInfo uses for the InitShowInfo.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        // Five views are mapped: root row at 0, title 1, subtitle 2, right value 3, and the
        // divider at 4 through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[4];
        this.rightRow = (LinearLayout) bindings[0];
        this.rightRow.setTag(null);
        this.rightValue = (TextView) bindings[3];
        this.rightValue.setTag(null);
        this.leftSubTitle = (TextView) bindings[2];
        this.leftSubTitle.setTag(null);
        this.leftTitle = (TextView) bindings[1];
        this.leftTitle.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64L;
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
        // Registering in slot 0 replaces any listener on a previous object, so only the current
        // object's changes reach onFieldChange.
        this.updateRegistration(0, initShowInfo);
        this.initShowInfo = initShowInfo;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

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
        // Each field id sets one bit; for example field 9 sets 8, which only the subtitle mask 73
        // contains, while field 0 sets 1 and so refreshes every view.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }

                ret = true;
                break;
            case 9:
                synchronized (this) {
                    this.dirtyFlags |= 8L;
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
                    this.dirtyFlags |= 32L;
                }

                ret = true;
                break;
            case 23:
                synchronized (this) {
                    this.dirtyFlags |= 16L;
                }

                ret = true;
                break;
        }

        return ret;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags in one locked step lets a change that arrives during
            // the view updates start another pass instead of being lost.
            this.dirtyFlags = 0L;
        }

        int rightValueTextColor = 0;
        int leftSubTitleVisibility = 0;
        boolean isRightClickEnable = false;
        boolean rightValueTextEmpty = false;
        String leftSubTitle = null;
        String rightText = null;
        String initShowInfoRightHint = null;
        String rightValueTextText = null;
        String leftTitle = null;
        InitShowInfo initShowInfo = this.initShowInfo;
        // 127 covers all seven stored bits, so this block runs on any pending change.
        if ((127L & dirtyFlags) != 0L) {
            // 73 is 64 | 8 | 1: the subtitle is recomputed after invalidateAll, a new object or a
            // field 9 change.
            if ((73L & dirtyFlags) != 0L) {
                if (initShowInfo != null) {
                    leftSubTitle = initShowInfo.getLeftSubTitle();
                }

                boolean leftSubTextEmpty = DAMStrUtils.isEmpty((CharSequence) leftSubTitle);
                if ((73L & dirtyFlags) != 0L) {
                    if (leftSubTextEmpty) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }

                // 8 is View.GONE, 0 is View.VISIBLE
                if (leftSubTextEmpty) {
                    leftSubTitleVisibility = 8;
                } else {
                    leftSubTitleVisibility = 0;
                }
            }

            if ((69L & dirtyFlags) != 0L && initShowInfo != null) {
                leftTitle = initShowInfo.getLeftTitle();
            }

            if ((67L & dirtyFlags) != 0L && initShowInfo != null) {
                isRightClickEnable = initShowInfo.isRightClickEnable();
            }

            // 113 is 64 | 32 | 16 | 1 and drives the text, while 81 is 64 | 16 | 1 and drives the
            // color, so a bit 32 change redoes the text but leaves the color alone.
            if ((113L & dirtyFlags) != 0L) {
                if (initShowInfo != null) {
                    rightText = initShowInfo.getRightValue();
                }

                rightValueTextEmpty = DAMStrUtils.isEmpty((CharSequence) rightText);
                if ((81L & dirtyFlags) != 0L) {
                    if (rightValueTextEmpty) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }

                if ((113L & dirtyFlags) != 0L) {
                    if (rightValueTextEmpty) {
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }

                // For example an empty right value gets the disabled color set_repay_disable_bg,
                // while a value such as 5000 gets edit_creditcard_black.
                if ((81L & dirtyFlags) != 0L) {
                    if (rightValueTextEmpty) {
                        rightValueTextColor = getColorFromResource(this.rightValue,
                                com.zenlatec.R.color.set_repay_disable_bg);
                    } else {
                        rightValueTextColor = getColorFromResource(this.rightValue, R.color.edit_creditcard_black);
                    }
                }
            }
        }

        // Bit 4096 is set only when the right value was recomputed and found empty, so the hint is
        // fetched just in that case.
        if ((4096L & dirtyFlags) != 0L && initShowInfo != null) {
            initShowInfoRightHint = initShowInfo.getRightHint();
        }

        if ((113L & dirtyFlags) != 0L) {
            // An empty right value shows the hint instead; a non-empty one is shown as it is.
            rightValueTextText = rightValueTextEmpty ? initShowInfoRightHint : rightText;
        }

        if ((67L & dirtyFlags) != 0L) {
            this.rightRow.setClickable(isRightClickEnable);
        }

        if ((81L & dirtyFlags) != 0L) {
            this.rightValue.setTextColor(rightValueTextColor);
        }

        if ((113L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.rightValue, rightValueTextText);
        }

        if ((73L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.leftSubTitle, leftSubTitle);
            this.leftSubTitle.setVisibility(leftSubTitleVisibility);
        }

        if ((69L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.leftTitle, leftTitle);
        }

    }

    public static DamItemEditLoanTextBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged exactly layout/dam_item_edit_loan_text_0 is accepted; any other tag,
        // null included, throws.
        if (!"layout/dam_item_edit_loan_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new DamItemEditLoanTextBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divide, 4);
    }
}
