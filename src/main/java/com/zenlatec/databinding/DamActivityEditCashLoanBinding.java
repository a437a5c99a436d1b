/*
 * Binds a cash-loan edit screen's views and its included item layouts to five InitShowInfo values
 * (notice, notice number, stage number, repay date and rent platform). The five setters, and
 * change callbacks from the objects they register, each set a bit in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits, then hands each changed value to the
 * item bindings that show it and runs those items' own bindings. The constructor maps the view
 * tree into slots and calls invalidateAll, so the first pass pushes every value. bind only accepts
 * a root whose tag names this layout.
 */
package com.zenlatec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.vo.InitShowInfo;

/**
 * 现金贷
 */
public class DamActivityEditCashLoanBinding extends ViewDataBinding {
    /**
     * Tells mapBindings which item layouts are included under which container slot and which slot
     * each included binding fills.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Views that have an id but no binding expression get fixed slots here (11 to 17), and the
     * constructor reads them back from those slots.
     */
    private static final SparseIntArray viewIdMap;
    public final ImageView backIv;
    public final TextView deleteBtn;
    public final View lineView;
    public final DamItemEditLoanMoneyBinding moneyItem;
    public final DamItemEditLoanTextBinding noticeText;
    public final DamItemEditLoanEditBinding noticeNumEdit;
    public final TextView oneKeyImport;
    public final DamItemEditLoanTextBinding rentPlatText;
    public final DamItemEditLoanEditBinding rentPlatEdit;
    public final DamItemEditLoanTextBinding repayDateText;
    public final TextView reloadTv;
    public final ScrollView dataScroll;
    public final TextView saveBtn;
    public final DamItemEditLoanTextBinding stageCurNumText;
    public final TextView titleTv;
    private InitShowInfo mNoticeNum;
    private InitShowInfo mNotice;
    private InitShowInfo mStageCurNum;
    private InitShowInfo mRepayDate;
    private InitShowInfo mRentPlat;
    private final LinearLayout firstRow;
    private final LinearLayout secondRow;
    private final LinearLayout thirdRow;
    public final LinearLayout fourthRow;
    /**
     * One bit per tracked source: 0x1 noticeNum, 0x2 notice, 0x40 stageCurNum, 0x400 repayDate,
     * 0x800 rentPlat, 0x4 to 0x200 for the item bindings, and 0x1000 for a full rebind. It starts
     * as -1 (all bits set) until the constructor's invalidateAll replaces it with 0x1000.
     */
    private long mDirtyFlags = -1L;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(19);
        // Container slot 3 (thirdRow) holds a text item at slot 9 and an edit item at slot 10,
        // which become noticeText and noticeNumEdit.
        includedLayouts.setIncludes(3, new String[] {"dam_item_edit_loan_text", "dam_item_edit_loan_edit"},
                new int[] {9, 10}, new int[] {R.layout.dam_item_edit_loan_text, R.layout.dam_item_edit_loan_edit});
        // Container slot 2 (fourthRow) holds five items in slots 4 to 8: money, rent-platform text
        // and edit, repay-date text and stage-number text, in that order.
        includedLayouts.setIncludes(2, new String[] {"dam_item_edit_loan_money", "dam_item_edit_loan_text", "dam_item_edit_loan_edit", "dam_item_edit_loan_text", "dam_item_edit_loan_text"},
                new int[] {4, 5, 6, 7, 8}, new int[] {R.layout.dam_item_edit_loan_money, R.layout.dam_item_edit_loan_text, R.layout.dam_item_edit_loan_edit, R.layout.dam_item_edit_loan_text, R.layout.dam_item_edit_loan_text});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.solberex.R.id.back_iv, 11);
        viewIdMap.put(com.solberex.R.id.title_tv, 12);
        viewIdMap.put(com.solberex.R.id.one_key_import_layout, 13);
        viewIdMap.put(com.solberex.R.id.tvReload, 14);
        viewIdMap.put(com.solberex.R.id.svData, 15);
        viewIdMap.put(com.solberex.R.id.delete_btn, 16);
        viewIdMap.put(com.solberex.R.id.save_btn, 17);
    }

    public DamActivityEditCashLoanBinding(DataBindingComponent bindingComponent, View root) {
        // The 12 passed here is the count of local field ids, matching ids 0 to 11 that
        // onFieldChange dispatches.
        super(bindingComponent, root, 12);
        // Walks the view tree once and returns an array indexed by slot, so every cast below
        // depends on the slot numbers set up in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap);
        this.backIv = (ImageView)bindings[11];
        this.deleteBtn = (TextView)bindings[16];
        this.lineView = (View)bindings[1];
        // Clears the lookup tag on each mapped view now that it has been found.
        this.lineView.setTag(null);
        this.firstRow = (LinearLayout)bindings[0];
        this.firstRow.setTag(null);
        this.secondRow = (LinearLayout)bindings[1];
        this.secondRow.setTag(null);
        this.thirdRow = (LinearLayout)bindings[3];
        this.thirdRow.setTag(null);
        this.moneyItem = (DamItemEditLoanMoneyBinding)bindings[4];
        // Registers each included item as a child binding of this one.
        setContainedBinding(this.moneyItem);
        this.fourthRow = (LinearLayout)bindings[2];
        this.fourthRow.setTag(null);
        this.noticeText = (DamItemEditLoanTextBinding)bindings[9];
        setContainedBinding(this.noticeText);
        this.noticeNumEdit = (DamItemEditLoanEditBinding)bindings[10];
        setContainedBinding(this.noticeNumEdit);
        this.oneKeyImport = (TextView)bindings[13];
        this.rentPlatText = (DamItemEditLoanTextBinding)bindings[5];
        setContainedBinding(this.rentPlatText);
        this.rentPlatEdit = (DamItemEditLoanEditBinding)bindings[6];
        setContainedBinding(this.rentPlatEdit);
        this.repayDateText = (DamItemEditLoanTextBinding)bindings[7];
        setContainedBinding(this.repayDateText);
        this.saveBtn = (TextView)bindings[17];
        this.stageCurNumText = (DamItemEditLoanTextBinding)bindings[8];
        setContainedBinding(this.stageCurNumText);
        this.dataScroll = (ScrollView)bindings[15];
        this.titleTv = (TextView)bindings[12];
        this.reloadTv = (TextView)bindings[14];
        // Stores this binding on the root view so later lookups for that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 is 0x1000, the bit that every test in executeBindings includes, so the next
            // pass pushes all five values. It assigns rather than ORs, so any earlier bits are
            // replaced.
            mDirtyFlags = 4096;
        }
        // Children are invalidated as well, so their own views refresh even when no value handed
        // to them has changed.
        this.moneyItem.invalidateAll();
        this.rentPlatText.invalidateAll();
        this.rentPlatEdit.invalidateAll();
        this.repayDateText.invalidateAll();
        this.stageCurNumText.invalidateAll();
        this.noticeText.invalidateAll();
        this.noticeNumEdit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own bits first, then each child in turn, returning on the
            // first one with work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.moneyItem.hasPendingBindings()) {
            return true;
        }
        if (this.rentPlatText.hasPendingBindings()) {
            return true;
        }
        if (this.rentPlatEdit.hasPendingBindings()) {
            return true;
        }
        if (this.repayDateText.hasPendingBindings()) {
            return true;
        }
        if (this.stageCurNumText.hasPendingBindings()) {
            return true;
        }
        if (this.noticeText.hasPendingBindings()) {
            return true;
        }
        if (this.noticeNumEdit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable id to its setter: 14 notice, 15 noticeNum, 24 stageCurNum, 19
        // repayDate, 18 rentPlat. Any other id returns false so the caller knows it was not
        // handled; a value of the wrong type fails at the cast.
        switch(variableId) {
            case 14 :
                setNotice((InitShowInfo) variable);
                return true;
            case 15 :
                setNoticeNum((InitShowInfo) variable);
                return true;
            case 24 :
                setStageCurNum((InitShowInfo) variable);
                return true;
            case 19 :
                setRepayDate((InitShowInfo) variable);
                return true;
            case 18 :
                setRentPlat((InitShowInfo) variable);
                return true;
        }
        return false;
    }

    public void setNoticeNum(InitShowInfo NoticeNum) {
        // Moves the change listener for local field 0 to the new object, so later changes reach
        // onNoticeNumChanged.
        updateRegistration(0, NoticeNum);
        this.mNoticeNum = NoticeNum;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 15 changed, then schedules a rebind
        // instead of running one now.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setNotice(InitShowInfo Notice) {
        updateRegistration(1, Notice);
        this.mNotice = Notice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setStageCurNum(InitShowInfo StageCurNum) {
        // For every setter the dirty bit is 1 shifted by the local field id: 0 gives 0x1, 1 gives
        // 0x2, 6 gives 0x40, 10 gives 0x400, 11 gives 0x800.
        updateRegistration(6, StageCurNum);
        this.mStageCurNum = StageCurNum;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setRepayDate(InitShowInfo RepayDate) {
        updateRegistration(10, RepayDate);
        this.mRepayDate = RepayDate;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setRentPlat(InitShowInfo RentPlat) {
        updateRegistration(11, RentPlat);
        this.mRentPlat = RentPlat;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a change callback by the local field id it was registered under; each handler
        // sets bit 1 shifted by that id. Returning true asks the framework for a rebind.
        switch (localFieldId) {
            case 0 :
                return onNoticeNumChanged((InitShowInfo) object, fieldId);
            case 1 :
                return onNoticeChanged((InitShowInfo) object, fieldId);
            case 2 :
                return onNoticeNumEditChanged((DamItemEditLoanEditBinding) object, fieldId);
            case 3 :
                return onStageNumLayoutChanged((DamItemEditLoanTextBinding) object, fieldId);
            case 4 :
                return onRentPlatEditChanged((DamItemEditLoanEditBinding) object, fieldId);
            case 5 :
                return onNoticeLayoutChanged((DamItemEditLoanTextBinding) object, fieldId);
            case 6 :
                return onStageCurNumChanged((InitShowInfo) object, fieldId);
            case 7 :
                return onRentPlatLayoutChanged((DamItemEditLoanTextBinding) object, fieldId);
            case 8 :
                return onMoneyLayoutChanged((DamItemEditLoanMoneyBinding) object, fieldId);
            case 9 :
                return onRepayDateLayoutChanged((DamItemEditLoanTextBinding) object, fieldId);
            case 10 :
                return onRepayDateChanged((InitShowInfo) object, fieldId);
            case 11 :
                return onRentPlatChanged((InitShowInfo) object, fieldId);
        }
        return false;
    }
    private boolean onNoticeNumChanged(InitShowInfo NoticeNum, int fieldId) {
        switch (fieldId) {
            // Only field id 0 (a whole-object change) marks the value dirty; any other property id
            // returns false and causes no rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNoticeChanged(InitShowInfo Notice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNoticeNumEditChanged(DamItemEditLoanEditBinding NoticeNumEdit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStageNumLayoutChanged(DamItemEditLoanTextBinding StageNumLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRentPlatEditChanged(DamItemEditLoanEditBinding RentPlatEdit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNoticeLayoutChanged(DamItemEditLoanTextBinding NoticeLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStageCurNumChanged(InitShowInfo StageCurNum, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRentPlatLayoutChanged(DamItemEditLoanTextBinding RentPlatLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMoneyLayoutChanged(DamItemEditLoanMoneyBinding MoneyLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRepayDateLayoutChanged(DamItemEditLoanTextBinding RepayDateLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRepayDateChanged(InitShowInfo RepayDate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRentPlatChanged(InitShowInfo RentPlat, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are read and cleared under the same lock, so a setter running during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are copied to locals so that a setter running partway through does not change
        // what this pass pushes.
        InitShowInfo noticeNum = mNoticeNum;
        InitShowInfo notice = mNotice;
        InitShowInfo stageCurNum = mStageCurNum;
        InitShowInfo repayDate = mRepayDate;
        InitShowInfo rentPlat = mRentPlat;

        // Example: setNotice alone leaves 0x2; 0x2 & 0x1002 is nonzero, so noticeText is updated,
        // while 0x2 & 0x1001 is zero, so noticeNumEdit is skipped. After invalidateAll, 0x1000
        // passes every test.
        if ((dirtyFlags & 0x1002L) != 0) {
            this.noticeText.setInitShowInfo(notice);
        }
        if ((dirtyFlags & 0x1001L) != 0) {
            this.noticeNumEdit.setInitShowInfo(noticeNum);
        }
        // The rent-platform value feeds both its text item and its edit item.
        if ((dirtyFlags & 0x1800L) != 0) {
            this.rentPlatText.setInitShowInfo(rentPlat);
            this.rentPlatEdit.setInitShowInfo(rentPlat);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            this.repayDateText.setInitShowInfo(repayDate);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            this.stageCurNumText.setInitShowInfo(stageCurNum);
        }
        // Children run after the values are handed to them, so they show the new values in this
        // same pass.
        executeBindingsOn(this.moneyItem);
        executeBindingsOn(this.rentPlatText);
        executeBindingsOn(this.rentPlatEdit);
        executeBindingsOn(this.repayDateText);
        executeBindingsOn(this.stageCurNumText);
        executeBindingsOn(this.noticeText);
        executeBindingsOn(this.noticeNumEdit);
    }
    public static DamActivityEditCashLoanBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check makes sure the view was inflated from this layout; a missing tag also
        // fails the equals test and throws with the tag that was found.
        if (!"layout/dam_activity_edit_cash_loan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DamActivityEditCashLoanBinding(bindingComponent, view);
    }
}
