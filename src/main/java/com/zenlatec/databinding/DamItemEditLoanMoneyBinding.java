/*
 * Holds one money string and writes it into a single-line input inside a container layout.
 * setMoney stores the string, sets bit 1 and schedules a rebind; executeBindings later copies and
 * clears the flags under the lock and sets the input text when bit 1 or the invalidateAll bit 2 is
 * set. Nothing is observed, so a new value only reaches the view through another setMoney call.
 */
package com.zenlatec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lanrovan.android.zenlatec.app.base.widget.SingleLineEditText;

public class DamItemEditLoanMoneyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    public final SingleLineEditText moneyInput;
    private String money;
    private long dirtyFlags;

    public DamItemEditLoanMoneyBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: the bound value is a plain String, which is why onFieldChange
        // returns false for every change.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Two views are mapped, slot 0 the root container and slot 1 the input; no id table is
        // needed, so sViewsWithIds is null.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.moneyInput = (SingleLineEditText) bindings[1];
        this.moneyInput.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough to rewrite the text, because executeBindings tests the mask 3,
            // which is 2 | 1.
            this.dirtyFlags = 2L;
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
            // Id 13 is the only variable accepted; any other id returns false and the value is
            // dropped.
            case 13:
                this.setMoney((String) variable);
                break;
            default:
                ret = false;
        }

        return ret;
    }

    public void setMoney(String money) {
        this.money = money;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        String money;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        money = this.money;

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.moneyInput, money);
        }
    }

    public static DamItemEditLoanMoneyBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dam_item_edit_loan_money_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new DamItemEditLoanMoneyBinding(bindingComponent, view);
        }
    }
}
