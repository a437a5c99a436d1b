/*
 * Binds the manual card detail screen: a root view that holds a bankName text and seven included
 * item bindings. setModel stores a SmlManualCardUIModel and sets a dirty bit. onFieldChange turns
 * change notifications from the model, its seven SmlInitManualShowInfo objects and the included
 * bindings into bits of dirtyFlags. executeBindings takes and clears those bits, re-reads only the
 * info objects whose bits are set, moves listeners onto them and pushes them into the matching
 * included bindings, then runs every included binding. All reads and writes of dirtyFlags outside
 * the constructor go through synchronized(this).
 */
package com.lanrovan.android.sdkmanuallogin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrovan.android.sdkmanuallogin.R;
import com.lanrovan.android.sdkmanuallogin.ui.SmlCTextView;
import com.lanrovan.android.sdkmanuallogin.viewmodel.SmlInitManualShowInfo;
import com.lanrovan.android.sdkmanuallogin.viewmodel.SmlManualCardUIModel;

public class SmlActivityManualCardsDetailBinding extends ViewDataBinding {
    /**
     * Include table for 21 binding slots; the static block places slots 3 to 9, each an included
     * item layout, inside the view at slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(21);
    /**
     * Maps view ids to slots 10 to 20 for the views that are located by id rather than by binding
     * tag.
     */
    private static final SparseIntArray idIndexMap = new SparseIntArray();
    public final ImageView bankIcon;
    public final TextView bankName;
    public final SmlItemManualCardTextBinding billDayLayout;
    public final SmlCTextView btnDelete;
    public final TextView btnSave;
    public final SmlCTextView btnSave2;
    public final SmlItemManualCardEditBinding cardHolderLayout;
    public final SmlItemManualCardEditBinding cardNumLayout;
    public final SmlItemManualCardTextBinding chooseBankLayout;
    public final LinearLayout editCardBottomLy;
    public final LinearLayout editCardHeaderLy;
    public final ImageView ivBack;
    public final SmlItemManualCardEditBinding limitLayout;
    public final LinearLayout llSafety;
    public final SmlItemManualCardEditBinding nowLoanLayout;
    public final SmlItemManualCardTextBinding repayDayLayout;
    public final RelativeLayout rlTitle;
    public final RelativeLayout rootLayout;
    public final TextView tipTextView;
    public final SmlCTextView tvTitle;
    private final LinearLayout contentLayout;
    /**
     * The bound model; it is also observed at local field id 9 once setModel registers it.
     */
    private SmlManualCardUIModel model;
    /**
     * Bit n stands for local field id n (0x1 for id 0 through 0x4000 for id 14), 0x8000 for bank
     * info property 27 and 0x10000 for a full refresh; -1 means everything is pending until the
     * constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;

    static {
        // Order must line up with the constructor casts: slot 3 chooseBankLayout, 4 cardNumLayout,
        // 5 cardHolderLayout, 6 repayDayLayout, 7 billDayLayout, 8 nowLoanLayout, 9 limitLayout;
        // changing a name, index or layout id here without the others breaks those casts.
        includedLayouts.setIncludes(1, new String[]{"sml_item_manual_card_text", "sml_item_manual_card_edit", "sml_item_manual_card_edit", "sml_item_manual_card_text", "sml_item_manual_card_text", "sml_item_manual_card_edit", "sml_item_manual_card_edit"}, new int[]{3, 4, 5, 6, 7, 8, 9}, new int[]{R.layout.sml_item_manual_card_text, R.layout.sml_item_manual_card_edit,
                R.layout.sml_item_manual_card_edit, R.layout.sml_item_manual_card_text, R.layout.sml_item_manual_card_text, R.layout.sml_item_manual_card_edit, R.layout.sml_item_manual_card_edit});
        idIndexMap.put(R.id.rlTitle, 10);
        idIndexMap.put(R.id.tvTitle, 11);
        idIndexMap.put(R.id.ivBack, 12);
        idIndexMap.put(R.id.llSafety, 13);
        idIndexMap.put(R.id.textView, 14);
        idIndexMap.put(R.id.edit_card_header_ly, 15);
        // This id comes from a different R class than the rest and feeds slot 16, which the
        // constructor assigns to bankIcon.
        idIndexMap.put(com.solberex.R.id.bank_icon_iv, 16);
        idIndexMap.put(R.id.btnSave, 17);
        idIndexMap.put(R.id.edit_card_bottom_ly, 18);
        idIndexMap.put(R.id.btnDelete, 19);
        idIndexMap.put(R.id.btnSave2, 20);
    }

    public SmlActivityManualCardsDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 15 observable slots, matching local field ids 0 to 14 dispatched in onFieldChange.
        super(bindingComponent, root, 15);
        // One array entry per slot: 0 rootLayout, 1 contentLayout, 2 bankName, 3 to 9 the included
        // bindings, 10 to 20 the id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, includedLayouts, idIndexMap);
        this.bankIcon = (ImageView) bindings[16];
        this.bankName = (TextView) bindings[2];
        // Views located by binding tag get that tag cleared; views located by id, such as
        // bankIcon, keep their tags.
        this.bankName.setTag(null);
        this.billDayLayout = (SmlItemManualCardTextBinding) bindings[7];
        // Each included binding is attached to this one as its container before any flags are set.
        setContainedBinding(this.billDayLayout);
        this.btnDelete = (SmlCTextView) bindings[19];
        this.btnSave = (TextView) bindings[17];
        this.btnSave2 = (SmlCTextView) bindings[20];
        this.cardHolderLayout = (SmlItemManualCardEditBinding) bindings[5];
        setContainedBinding(this.cardHolderLayout);
        this.cardNumLayout = (SmlItemManualCardEditBinding) bindings[4];
        setContainedBinding(this.cardNumLayout);
        this.chooseBankLayout = (SmlItemManualCardTextBinding) bindings[3];
        setContainedBinding(this.chooseBankLayout);
        this.editCardBottomLy = (LinearLayout) bindings[18];
        this.editCardHeaderLy = (LinearLayout) bindings[15];
        this.ivBack = (ImageView) bindings[12];
        this.limitLayout = (SmlItemManualCardEditBinding) bindings[9];
        setContainedBinding(this.limitLayout);
        this.llSafety = (LinearLayout) bindings[13];
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.nowLoanLayout = (SmlItemManualCardEditBinding) bindings[8];
        setContainedBinding(this.nowLoanLayout);
        this.repayDayLayout = (SmlItemManualCardTextBinding) bindings[6];
        setContainedBinding(this.repayDayLayout);
        this.rlTitle = (RelativeLayout) bindings[10];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipTextView = (TextView) bindings[14];
        this.tvTitle = (SmlCTextView) bindings[11];
        setRootTag(root);
        // Must run after every included binding field is assigned, because invalidateAll calls
        // invalidateAll on each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: 0x10000 is in every mask of executeBindings, so the next
            // pass re-reads all seven info objects and refreshes bankName and every included
            // layout.
            dirtyFlags = 0x10000L;
        }
        // Included bindings are invalidated too, so their own views are rebuilt in the same pass.
        this.chooseBankLayout.invalidateAll();
        this.cardNumLayout.invalidateAll();
        this.cardHolderLayout.invalidateAll();
        this.repayDayLayout.invalidateAll();
        this.billDayLayout.invalidateAll();
        this.nowLoanLayout.invalidateAll();
        this.limitLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first, then each included binding in the order they are run,
            // returning at the first one with work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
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
        if (nowLoanLayout.hasPendingBindings()) {
            return true;
        }
        if (limitLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 21 is the only variable accepted; any other id returns false to tell the caller
            // it was not handled.
            case 21:
                setModel((SmlManualCardUIModel) variable);
                return true;
        }
        return false;
    }

    public void setModel(SmlManualCardUIModel model) {
        // Registers the new model at local field 9, replacing the listener on any previous model,
        // so its property changes reach onModelChanged.
        updateRegistration(9, model);
        this.model = model;
        synchronized (this) {
            // 0x200 is in every read mask of executeBindings, so a new model makes the next pass
            // re-read all seven info objects.
            dirtyFlags |= 0x200L;
        }
        // Fires property 21 on this binding, the same id setVariable accepts.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n always maps to bit 1<<n: info objects use 0, 2, 6, 7, 8, 10 and 11, the
        // model 9, and included bindings 1, 3, 4, 5, 12, 13 and 14; an unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onModelNowLoanChanged((SmlInitManualShowInfo) object, fieldId);
            case 1:
                return onNowLoanLayoutChanged((SmlItemManualCardEditBinding) object, fieldId);
            case 2:
                return onModelCardNumChanged((SmlInitManualShowInfo) object, fieldId);
            case 3:
                return onBillDayLayoutChanged((SmlItemManualCardTextBinding) object, fieldId);
            case 4:
                return onChooseBankLayoutChanged((SmlItemManualCardTextBinding) object, fieldId);
            case 5:
                return onRepayDayLayoutChanged((SmlItemManualCardTextBinding) object, fieldId);
            case 6:
                return onModelRepayDayChanged((SmlInitManualShowInfo) object, fieldId);
            case 7:
                return onModelLimitChanged((SmlInitManualShowInfo) object, fieldId);
            case 8:
                return onModelBillDayChanged((SmlInitManualShowInfo) object, fieldId);
            case 9:
                return onModelChanged((SmlManualCardUIModel) object, fieldId);
            case 10:
                return onModelCardHolderChanged((SmlInitManualShowInfo) object, fieldId);
            case 11:
                return onModelBankNameChanged((SmlInitManualShowInfo) object, fieldId);
            case 12:
                return onLimitLayoutChanged((SmlItemManualCardEditBinding) object, fieldId);
            case 13:
                return onCardHolderLayoutChanged((SmlItemManualCardEditBinding) object, fieldId);
            case 14:
                return onCardNumLayoutChanged((SmlItemManualCardEditBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 on the current bill info sets 0x1, which in executeBindings re-reads
     * getCurrentBillInfo and updates nowLoanLayout; any other field id is ignored and returns
     * false.
     */
    private boolean onModelNowLoanChanged(SmlInitManualShowInfo modelNowLoan, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bits set by the included-binding handlers (0x2, 0x8, 0x10, 0x20, 0x1000, 0x2000, 0x4000) are
     * in no mask of executeBindings; they only make hasPendingBindings true until the next pass
     * clears them.
     */
    private boolean onNowLoanLayoutChanged(SmlItemManualCardEditBinding nowLoanLayout, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onModelCardNumChanged(SmlInitManualShowInfo modelCardNum, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onBillDayLayoutChanged(SmlItemManualCardTextBinding billDayLayout, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    private boolean onChooseBankLayoutChanged(SmlItemManualCardTextBinding chooseBankLayout, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onRepayDayLayoutChanged(SmlItemManualCardTextBinding repayDayLayout, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    private boolean onModelRepayDayChanged(SmlInitManualShowInfo modelRepayDay, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    private boolean onModelLimitChanged(SmlInitManualShowInfo modelLimit, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    private boolean onModelBillDayChanged(SmlInitManualShowInfo modelBillDay, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }

    /**
     * Model property ids map to the bit of the info object they feed: 2 bank info 0x800, 3 bill
     * day 0x100, 4 holder 0x400, 5 card number 0x4, 19 limit 0x80, 22 current bill 0x1, 24 repay
     * day 0x40, while id 0 sets 0x200 and refreshes all of them. Example: property 19 sets 0x80,
     * which only mask 0x10280 contains, so only limitLayout receives a freshly read
     * getCreditLimitInfo value.
     */
    private boolean onModelChanged(SmlManualCardUIModel model, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            case 2:
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            case 3:
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            case 4:
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            case 5:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            case 19:
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            case 22:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            case 24:
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    private boolean onModelCardHolderChanged(SmlInitManualShowInfo modelCardHolder, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }

    /**
     * Field id 27 sets 0x8000, which is in mask 0x18a00 but not 0x10a00: bankName text is
     * refreshed from getRightValue while chooseBankLayout is not handed the info object again.
     */
    private boolean onModelBankNameChanged(SmlInitManualShowInfo modelBankName, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            case 27:
                synchronized (this) {
                    dirtyFlags |= 0x8000L;
                }
                return true;
        }
        return false;
    }

    private boolean onLimitLayoutChanged(SmlItemManualCardEditBinding limitLayout, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
        }
        return false;
    }

    private boolean onCardHolderLayoutChanged(SmlItemManualCardEditBinding cardHolderLayout, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2000L;
                }
                return true;
        }
        return false;
    }

    private boolean onCardNumLayoutChanged(SmlItemManualCardEditBinding cardNumLayout, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4000L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock; a change arriving during this pass sets new
        // bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every local stays null when model is null, so each included layout then receives null
        // and bankName is given null text.
        SmlInitManualShowInfo modelNowLoan = null;
        SmlInitManualShowInfo modelCardNum = null;
        String modelBankNameRightValue = null;
        SmlInitManualShowInfo modelRepayDay = null;
        SmlInitManualShowInfo modelLimit = null;
        SmlInitManualShowInfo modelBillDay = null;
        SmlManualCardUIModel model = this.model;
        SmlInitManualShowInfo modelCardHolder = null;
        SmlInitManualShowInfo modelBankName = null;
        // 0x18fc5 is exactly the union of all read and setter masks below, so when none of these
        // bits is set only the included bindings are run.
        if ((dirtyFlags & 0x18fc5) != 0) {
            if (((dirtyFlags & 0x10201) != 0)) {
                if (model != null) {
                    modelNowLoan = model.getCurrentBillInfo();
                }
                // Re-registering at the same local id moves the listener from the previous info
                // object to the one just read.
                updateRegistration(0, modelNowLoan);
            }
            if (((dirtyFlags & 0x10204) != 0)) {
                if (model != null) {
                    modelCardNum = model.getCardNumInfo();
                }
                updateRegistration(2, modelCardNum);
            }
            if (((dirtyFlags & 0x10240) != 0)) {
                if (model != null) {
                    modelRepayDay = model.getRepayDayInfo();
                }
                updateRegistration(6, modelRepayDay);
            }
            if (((dirtyFlags & 0x10280) != 0)) {
                if (model != null) {
                    modelLimit = model.getCreditLimitInfo();
                }
                updateRegistration(7, modelLimit);
            }
            if (((dirtyFlags & 0x10300) != 0)) {
                if (model != null) {
                    modelBillDay = model.getBillDayInfo();
                }
                updateRegistration(8, modelBillDay);
            }
            if ((((dirtyFlags & 0x10600L) != 0))) {
                if (model != null) {
                    modelCardHolder = model.getHolderInfo();
                }
                updateRegistration(10, modelCardHolder);
            }

            // Entered for a full refresh 0x10000, a new model 0x200, model property 2 (0x800) or
            // bank info property 27 (0x8000).
            if (((dirtyFlags & 0x18a00) != 0)) {
                if (model != null) {
                    modelBankName = model.getBankInfo();
                }
                updateRegistration(11, modelBankName);

                if (modelBankName != null) {
                    // read modelBankNameRightValue
                    modelBankNameRightValue = modelBankName.getRightValue();
                }
            }
        }
        if ((dirtyFlags & 0x18a00) != 0) {
            TextViewBindingAdapter.setText(this.bankName, modelBankNameRightValue);
        }
        // Each setter reuses the mask of its read, so a layout is only handed a value that was
        // read in this pass, never a leftover null from a skipped read.
        if ((dirtyFlags & 0x10300) != 0) {
            this.billDayLayout.setInitShowInfo(modelBillDay);
        }
        if ((dirtyFlags & 0x10600) != 0) {
            this.cardHolderLayout.setInitShowInfo(modelCardHolder);
        }
        if ((dirtyFlags & 0x10204) != 0) {
            this.cardNumLayout.setInitShowInfo(modelCardNum);
        }
        if ((dirtyFlags & 0x10a00) != 0) {
            this.chooseBankLayout.setInitShowInfo(modelBankName);
        }
        if ((dirtyFlags & 0x10280) != 0) {
            this.limitLayout.setInitShowInfo(modelLimit);
        }
        if ((dirtyFlags & 0x10201) != 0) {
            this.nowLoanLayout.setInitShowInfo(modelNowLoan);
        }
        if ((dirtyFlags & 0x10240) != 0) {
            this.repayDayLayout.setInitShowInfo(modelRepayDay);
        }
        // Included bindings run after their info values are set, so they use the new data in this
        // same pass, and they run on every pass whatever bits were dirty.
        executeBindingsOn(this.chooseBankLayout);
        executeBindingsOn(this.cardNumLayout);
        executeBindingsOn(this.cardHolderLayout);
        executeBindingsOn(this.repayDayLayout);
        executeBindingsOn(this.billDayLayout);
        executeBindingsOn(this.nowLoanLayout);
        executeBindingsOn(this.limitLayout);
    }

    public static SmlActivityManualCardsDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals this exact layout tag; any other tag, including
        // null, throws a RuntimeException.
        if (!"layout/sml_activity_manual_cards_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SmlActivityManualCardsDetailBinding(bindingComponent, view);
    }

}
