/*
 * Binds the manual card entry screen to a ManualCardUIModel and spreads the model's seven
 * InitManualShowInfo values over seven included item bindings. setModel or setVariable(21)
 * registers a listener on the model, sets its dirty bit and requests a rebind. Property changes
 * from the model or its children reach onFieldChange, which sets one bit per local field id.
 * executeBindings reads each changed getter, moves the listener to the new child, passes it to
 * that included binding through setShowInfo, and then runs each child's own pass. invalidateAll
 * and hasPendingBindings act on this binding and on all seven children.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.ui.CTextView;
import com.lanrovan.android.billimport.viewmodel.InitManualShowInfo;
import com.lanrovan.android.billimport.viewmodel.ManualCardUIModel;

public class ActivityManualCardBinding extends ViewDataBinding {

    /**
     * Describes the seven layouts included inside slot 1, so that mapBindings inflates their
     * bindings into slots 2 to 8.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIdMap;
    public final BlItemManualCardTextBinding billDayLayout;
    public final TextView btnSave;
    public final BlItemManualCardEditBinding cardHolderLayout;
    public final BlItemManualCardEditBinding cardNumLayout;
    public final BlItemManualCardTextBinding chooseBankLayout;
    public final ImageView ivBack;
    public final BlItemManualCardEditBinding limitLayout;
    public final LinearLayout llSafety;
    public final RelativeLayout rootLayout;
    public final BlItemManualCardEditBinding nowLoanLayout;
    public final BlItemManualCardTextBinding repayDayLayout;
    public final RelativeLayout rlTitle;
    public final TextView textView;
    public final CTextView tvTitle;
    /**
     * Slot 1, the LinearLayout that holds all seven included item layouts.
     */
    private final LinearLayout includedRoot;

    /**
     * Read once per pass into a local in executeBindings. It may be null, in which case every
     * included binding receives null.
     */
    private ManualCardUIModel model;
    /**
     * Bit n stands for local field id n, for ids 0 to 14, so 0x1 is nowLoan and 0x4000 is
     * cardNumLayout. 0x8000 marks a full rebind. -1 sets all of them until invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public ActivityManualCardBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the number of local field ids that updateRegistration and onFieldChange can use, 0
        // to 14.
        super(bindingComponent, root, 15);
        // 15 slots: 0 is the root, 1 is includedRoot, 2 to 8 are the included bindings and 9 to 14
        // are the plain views from viewIdMap.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.billDayLayout = (BlItemManualCardTextBinding) bindings[6];
        // Links the child to this binding, so that a rebind request from the child is routed
        // through this one and the child's pass runs inside executeBindings here.
        setContainedBinding(this.billDayLayout);
        this.btnSave = (TextView) bindings[14];
        this.cardHolderLayout = (BlItemManualCardEditBinding) bindings[4];
        setContainedBinding(this.cardHolderLayout);
        this.cardNumLayout = (BlItemManualCardEditBinding) bindings[3];
        setContainedBinding(this.cardNumLayout);
        this.chooseBankLayout = (BlItemManualCardTextBinding) bindings[2];
        setContainedBinding(this.chooseBankLayout);
        this.ivBack = (ImageView) bindings[11];
        this.limitLayout = (BlItemManualCardEditBinding) bindings[7];
        setContainedBinding(this.limitLayout);
        this.llSafety = (LinearLayout) bindings[12];
        this.includedRoot = (LinearLayout) bindings[1];
        // Clears the layout tag on the include container, as the constructor does for the root.
        this.includedRoot.setTag(null);
        this.nowLoanLayout = (BlItemManualCardEditBinding) bindings[8];
        setContainedBinding(this.nowLoanLayout);
        this.repayDayLayout = (BlItemManualCardTextBinding) bindings[5];
        setContainedBinding(this.repayDayLayout);
        this.rlTitle = (RelativeLayout) bindings[9];
        this.textView = (TextView) bindings[13];
        this.tvTitle = (CTextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set. Every mask in executeBindings includes 0x8000, so
            // the next pass re-reads every model getter and re-sets every showInfo.
            dirtyFlags = 0x8000;
        }
        // Each child is invalidated as well, so its own pass, run from executeBindingsOn, rebinds
        // all of its views.
        chooseBankLayout.invalidateAll();
        cardNumLayout.invalidateAll();
        cardHolderLayout.invalidateAll();
        repayDayLayout.invalidateAll();
        billDayLayout.invalidateAll();
        limitLayout.invalidateAll();
        nowLoanLayout.invalidateAll();
        // One rebind request covers this binding and its children, since they are contained in it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked in a fixed order after this binding's own flags, and the first
        // pending one returns true. All return false only when every flag is zero.
        if (chooseBankLayout.hasPendingBindings()) {
            return true;
        }
        if (cardNumLayout.hasPendingBindings()) {
            return true;
        }
        if (cardHolderLayout.hasPendingBindings()) {
            return true;
        }
        if (repayDayLayout.hasPendingBindings()) {
            return true;
        }
        if (billDayLayout.hasPendingBindings()) {
            return true;
        }
        if (limitLayout.hasPendingBindings()) {
            return true;
        }
        if (nowLoanLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 21 is the only variable id this layout accepts. Any other id, or any other call,
            // returns false and changes nothing.
            case 21 :
                setModel((ManualCardUIModel) variable);
                return true;
        }
        return false;
    }

    public void setModel(ManualCardUIModel model) {
        // Moves the listener at local field 9 from the old model to this one. With a null model it
        // only removes the old listener.
        updateRegistration(9, model);
        this.model = model;
        synchronized(this) {
            // 0x200 is in every read mask, so a new model makes the next pass re-read all seven
            // getters.
            dirtyFlags |= 0x200;
        }
        // Tells listeners on this binding that variable 21 changed before the rebind is requested.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch sends each local field id to the handler that sets bit 1 << id. Ids outside 0
        // to 14 return false and leave the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return observeNowLoan((InitManualShowInfo) object, fieldId);
            case 1 :
                return observeNowLoanLayout((BlItemManualCardEditBinding) object, fieldId);
            case 2 :
                return observeCardNum((InitManualShowInfo) object, fieldId);
            case 3 :
                return observeBillDayLayout((BlItemManualCardTextBinding) object, fieldId);
            case 4 :
                return observeChooseBankLayout((BlItemManualCardTextBinding) object, fieldId);
            case 5 :
                return observeRepayDayLayout((BlItemManualCardTextBinding) object, fieldId);
            case 6 :
                return observeRepayDay((InitManualShowInfo) object, fieldId);
            case 7 :
                return observeLimit((InitManualShowInfo) object, fieldId);
            case 8 :
                return observeBillDay((InitManualShowInfo) object, fieldId);
            case 9 :
                return observeModel((ManualCardUIModel) object, fieldId);
            case 10 :
                return observeCardHolder((InitManualShowInfo) object, fieldId);
            case 11 :
                return observeBankName((InitManualShowInfo) object, fieldId);
            case 12 :
                return observeLimitLayout((BlItemManualCardEditBinding) object, fieldId);
            case 13 :
                return observeCardHolderLayout((BlItemManualCardEditBinding) object, fieldId);
            case 14 :
                return observeCardNumLayout((BlItemManualCardEditBinding) object, fieldId);
        }
        return false;
    }

    private boolean observeNowLoan(InitManualShowInfo nowLoan, int fieldId) {
        // Only fieldId 0, a change to the whole object, is handled. Any other property id on this
        // InitManualShowInfo returns false and sets no bit.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bits for included bindings, such as 0x2, are outside every mask in executeBindings, so they
     * do not cause a model getter to be re-read. They make hasPendingBindings true until the next
     * pass.
     */
    private boolean observeNowLoanLayout(BlItemManualCardEditBinding nowLoanLayout, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

    private boolean observeCardNum(InitManualShowInfo cardNum, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x4;
                }
                return true;
            }
        }
        return false;
    }

    private boolean observeBillDayLayout(BlItemManualCardTextBinding billDayLayout, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x8;
                }
                return true;
            }
        }
        return false;
    }

    private boolean observeChooseBankLayout(BlItemManualCardTextBinding chooseBankLayout, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x10;
                }
                return true;
            }
        }
        return false;
    }

    private boolean observeRepayDayLayout(BlItemManualCardTextBinding repayDayLayout, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x20;
                }
                return true;
            }
        }
        return false;
    }

    private boolean observeRepayDay(InitManualShowInfo repayDay, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x40;
                }
                return true;
            }
        }
        return false;
    }

    private boolean observeLimit(InitManualShowInfo limit, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x80;
                }
                return true;
            }
        }
        return false;
    }

    private boolean observeBillDay(InitManualShowInfo billDay, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x100;
                }
                return true;
            }
        }
        return false;
    }

    private boolean observeModel(ManualCardUIModel model, int fieldId) {
        // fieldId 0 marks the whole model. Each other handled property id sets the bit of the
        // child it names: 2 bankName 0x800, 3 billDay 0x100, 4 cardHolder 0x400, 5 cardNum 0x4, 19
        // limit 0x80, 22 nowLoan 0x1, 24 repayDay 0x40. Only that getter is then re-read.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x200;
                }
                return true;
            }
            case 2 : {
                synchronized(this) {
                    dirtyFlags |= 0x800;
                }
                return true;
            }
            case 3 : {
                synchronized(this) {
                    dirtyFlags |= 0x100;
                }
                return true;
            }
            case 4 : {
                synchronized(this) {
                    dirtyFlags |= 0x400;
                }
                return true;
            }
            case 5 : {
                synchronized(this) {
                    dirtyFlags |= 0x4;
                }
                return true;
            }
            // Example: the model reports property 19, which sets 0x80. In the next pass 0x80
            // matches the mask 0x8280, so getLimit is read, registration 7 moves to the result and
            // limitLayout.setShowInfo receives it.
            case 19 : {
                synchronized(this) {
                    dirtyFlags |= 0x80;
                }
                return true;
            }
            case 22 : {
                synchronized(this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
            case 24 : {
                synchronized(this) {
                    dirtyFlags |= 0x40;
                }
                return true;
            }
        }
        return false;
    }

    private boolean observeCardHolder(InitManualShowInfo cardHolder, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x400;
                }
                return true;
            }
        }
        return false;
    }

    private boolean observeBankName(InitManualShowInfo bankName, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x800;
                }
                return true;
            }
        }
        return false;
    }

    private boolean observeLimitLayout(BlItemManualCardEditBinding limitLayout, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x1000;
                }
                return true;
            }
        }
        return false;
    }

    private boolean observeCardHolderLayout(BlItemManualCardEditBinding cardHolderLayout, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x2000;
                }
                return true;
            }
        }
        return false;
    }

    private boolean observeCardNumLayout(BlItemManualCardEditBinding cardNumLayout, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x4000;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that lands after this block
        // sets fresh bits and is handled in a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every child defaults to null, so when the model is null each included binding that gets
        // set receives null.
        InitManualShowInfo modelNowLoan = null;
        InitManualShowInfo modelCardNum = null;
        InitManualShowInfo modelRepayDay = null;
        InitManualShowInfo modelLimit = null;
        InitManualShowInfo modelBillDay = null;
        ManualCardUIModel model = this.model;
        InitManualShowInfo modelCardHolder = null;
        InitManualShowInfo modelBankName = null;

        // 0x8fc5 is 0x8000 plus the model bit 0x200 and the seven child bits 0x1, 0x4, 0x40, 0x80,
        // 0x100, 0x400 and 0x800. Each inner mask is contained in it, so this check only skips the
        // reads when none of them changed.
        if ((dirtyFlags & 0x8fc5L) != 0) {


            // 0x8201 is the full-rebind bit, the model bit and nowLoan's 0x1. A new model or a
            // nowLoan change both lead to a re-read.
            if ((dirtyFlags & 0x8201L) != 0) {

                    if (model != null) {
                        // read model.nowLoan
                        modelNowLoan = model.getNowLoan();
                    }
                // Registers a listener on the new child under local field 0, dropping the one on
                // the previous child. A later change to that child then sets 0x1 through
                // observeNowLoan.
                updateRegistration(0, modelNowLoan);

            }
            if ((dirtyFlags & 0x8204L) != 0) {

                    if (model != null) {
                        // read model.cardNum
                        modelCardNum = model.getCardNum();
                    }
                updateRegistration(2, modelCardNum);

            }
            if ((dirtyFlags & 0x8240L) != 0) {

                    if (model != null) {
                        // read model.repayDay
                        modelRepayDay = model.getRepayDay();
                    }
                updateRegistration(6, modelRepayDay);

            }
            if ((dirtyFlags & 0x8280L) != 0) {

                    if (model != null) {
                        // read model.limit
                        modelLimit = model.getLimit();
                    }
                updateRegistration(7, modelLimit);

            }
            if ((dirtyFlags & 0x8300L) != 0) {

                    if (model != null) {
                        // read model.billDay
                        modelBillDay = model.getBillDay();
                    }
                updateRegistration(8, modelBillDay);

            }
            if ((dirtyFlags & 0x8600L) != 0) {

                    if (model != null) {
                        // read model.cardHolder
                        modelCardHolder = model.getCardHolder();
                    }
                updateRegistration(10, modelCardHolder);

            }
            if ((dirtyFlags & 0x8a00L) != 0) {

                    if (model != null) {
                        // read model.bankName
                        modelBankName = model.getBankName();
                    }
                updateRegistration(11, modelBankName);

            }
        }
        // Each setter uses the same mask as the read above it. A setter run with a mask that has
        // no matching read would pass the null default instead of the model's value.
        if ((dirtyFlags & 0x8300L) != 0) {

            this.billDayLayout.setShowInfo(modelBillDay);
        }
        if ((dirtyFlags & 0x8600L) != 0) {

            this.cardHolderLayout.setShowInfo(modelCardHolder);
        }
        if ((dirtyFlags & 0x8204L) != 0) {

            this.cardNumLayout.setShowInfo(modelCardNum);
        }
        if ((dirtyFlags & 0x8a00L) != 0) {

            this.chooseBankLayout.setShowInfo(modelBankName);
        }
        if ((dirtyFlags & 0x8280L) != 0) {

            this.limitLayout.setShowInfo(modelLimit);
        }
        if ((dirtyFlags & 0x8201L) != 0) {

            this.nowLoanLayout.setShowInfo(modelNowLoan);
        }
        if ((dirtyFlags & 0x8240L) != 0) {

            this.repayDayLayout.setShowInfo(modelRepayDay);
        }
        // The children's own passes run after every setShowInfo, so each child applies the value
        // it was just handed in this same frame.
        executeBindingsOn(this.chooseBankLayout);
        executeBindingsOn(this.cardNumLayout);
        executeBindingsOn(this.cardHolderLayout);
        executeBindingsOn(this.repayDayLayout);
        executeBindingsOn(this.billDayLayout);
        executeBindingsOn(this.limitLayout);
        executeBindingsOn(this.nowLoanLayout);
    }

    public static ActivityManualCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the activity_manual_card layout tag. Any other tag, or none, throws
        // before the included bindings are mapped.
        if (!"layout/activity_manual_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityManualCardBinding(bindingComponent, view);
    }
    static {
        // 15 matches the slot count given to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        // The include container is slot 1. The three arrays are read in parallel: the layout name,
        // the slot index 2 to 8 and the layout id. For example, the first entry puts the
        // bl_item_manual_card_text binding in slot 2, which becomes chooseBankLayout.
        includedLayouts.setIncludes(1, 
            new String[] {"bl_item_manual_card_text","bl_item_manual_card_edit","bl_item_manual_card_edit","bl_item_manual_card_text","bl_item_manual_card_text","bl_item_manual_card_edit","bl_item_manual_card_edit"},
            new int[] {2,3,4,5,6,7,8},
            new int[] {R.layout.bl_item_manual_card_text,R.layout.bl_item_manual_card_edit,R.layout.bl_item_manual_card_edit,R.layout.bl_item_manual_card_text,R.layout.bl_item_manual_card_text,R.layout.bl_item_manual_card_edit,R.layout.bl_item_manual_card_edit});
        viewIdMap = new SparseIntArray();
        // The plain views take slots 9..14, after the include slots. ivBack alone is taken from
        // com.solberex.R.
        viewIdMap.put(R.id.rlTitle, 9);
        viewIdMap.put(R.id.tvTitle, 10);
        viewIdMap.put(com.solberex.R.id.ivBack, 11);
        viewIdMap.put(R.id.llSafety, 12);
        viewIdMap.put(R.id.textView, 13);
        viewIdMap.put(R.id.btnSave, 14);
    }
}
