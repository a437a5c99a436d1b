/*
 * Gives the manual charge screen's layout typed view fields: a title bar with a back icon, three
 * LinearLayout rows for credit card, loan and life bills, each paired with a triangle ImageView,
 * and a FrameLayout content container. The constructor maps 11 slots and casts each one. Variable
 * id 23 is accepted as a SearchClickListener and stored in presenter. No observable is registered,
 * so onFieldChange always returns false. invalidateAll sets the flags and executeBindings clears
 * them.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.listener.page.SearchClickListener;
import com.lanrovan.android.billimport.ui.CTextView;

public class ActivityManualChargeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIdMap;
    public final ImageView creditTri;
    public final LinearLayout creditcardLy;
    public final FrameLayout fragmentMunualCharge;
    public final ImageView ivBack;
    public final ImageView lifeTri;
    public final LinearLayout lifebillLy;
    public final ImageView loanTri;
    public final LinearLayout loanbillLy;
    private final LinearLayout rootLayout;
    public final RelativeLayout rlTitle;
    public final CTextView tvTitle;

    private SearchClickListener presenter;
    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll replaces this with 0x2.
     */
    private long dirtyFlags = -1;

    public ActivityManualChargeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root LinearLayout and slots 1 to 10 hold the views from the static block,
        // so each cast index below must match the index mapped for its id there.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap);
        this.creditTri = (ImageView) bindings[5];
        this.creditcardLy = (LinearLayout) bindings[4];
        this.fragmentMunualCharge = (FrameLayout) bindings[10];
        this.ivBack = (ImageView) bindings[3];
        this.lifeTri = (ImageView) bindings[9];
        this.lifebillLy = (LinearLayout) bindings[8];
        this.loanTri = (ImageView) bindings[7];
        this.loanbillLy = (LinearLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlTitle = (RelativeLayout) bindings[1];
        this.tvTitle = (CTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this binding sets. Any nonzero value keeps hasPendingBindings
            // true until the next pass.
            dirtyFlags = 0x2;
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
        switch(variableId) {
            // 23 is the only accepted id. Other ids return false and leave presenter unchanged.
            case 23 :
                setPresenter((SearchClickListener) variable);
                return true;
        }
        return false;
    }

    public void setPresenter(SearchClickListener presenter) {
        // Stores the reference and nothing else: it sets no dirty bit and requests no rebind.
        this.presenter = presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock shared with invalidateAll, after which
            // the binding reports no pending work.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityManualChargeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without the activity_manual_charge layout tag, including one with a null tag,
        // throws before any view is cast.
        if (!"layout/activity_manual_charge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityManualChargeBinding(bindingComponent, view);
    }
    static {
        includedLayouts = null;
        
        viewIdMap = new SparseIntArray();
        // Example: rlTitle maps to 1, so bindings[1] holds the RelativeLayout that the constructor
        // casts into rlTitle.
        viewIdMap.put(R.id.rlTitle, 1);
        viewIdMap.put(R.id.tvTitle, 2);
        viewIdMap.put(com.solberex.R.id.ivBack, 3);
        // Ids here come from both com.solberex.R and the imported com.lanrovan.android.R.
        // creaditcard_ly and creadit_tri are the resource names as they exist, and they bind to
        // creditcardLy and creditTri.
        viewIdMap.put(com.solberex.R.id.creaditcard_ly, 4);
        viewIdMap.put(R.id.creadit_tri, 5);
        viewIdMap.put(com.solberex.R.id.loanbill_ly, 6);
        viewIdMap.put(R.id.loan_tri, 7);
        viewIdMap.put(com.solberex.R.id.lifebill_ly, 8);
        viewIdMap.put(R.id.life_tri, 9);
        viewIdMap.put(com.solberex.R.id.fragment_munual_charge, 10);
    }
}
