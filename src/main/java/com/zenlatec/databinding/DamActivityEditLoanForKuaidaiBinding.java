/*
 * Binds a loan-editing screen to a presenter, a UI model and a money string, and feeds the model's
 * InitShowInfo items into the included item bindings. Setters and field-change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings() later takes a snapshot of those
 * bits, clears them, and updates only the views and child bindings whose masks the bits hit. The
 * presenter's edit mode picks the title text and the header visibility, the model's getters supply
 * the item layouts, and the money string goes to the money item. Each pass ends by running the
 * child bindings so they apply the values just set.
 */
package com.zenlatec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.activity.NewEditLoanPresenter;
import com.lanrovan.android.zenlatec.app.model.NewEditLoanUIModel;
import com.lanrovan.android.zenlatec.app.vo.InitShowInfo;

/**
 * Binds the loan edit screen. It holds three variables (presenter, model, money) and seven
 * InitShowInfo fields of the model, each handed to one of nine included item bindings. Dirty bits:
 * 0x1–0x8000 are the sixteen observed local fields, with bit n for localFieldId n. 0x10000 is the
 * presenter, 0x20000 the money, 0x40000 the model, and 0x80000 is the value invalidateAll() sets, contained in
 * every mask in executeBindings().
 */
public class DamActivityEditLoanForKuaidaiBinding extends ViewDataBinding {
    
    /**
     * Tells mapBindings() which item layouts are inflated into the containers at slots 3 and 4,
     * and at which slots of the bindings array their bindings are placed.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Maps view ids to bindings-array slots 15–20 for views found by id; they are captured as
     * fields, but no expression in executeBindings() updates them.
     */
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * Starts with every bit set; the constructor replaces this through invalidateAll().
     */
    private long mDirtyFlags = -1L;
    
    /**
     * Read only in the 0x90000 branch of executeBindings(); a null presenter leaves the screen in
     * create mode.
     */
    private NewEditLoanPresenter mPresenter;
    
    /**
     * Source of the InitShowInfo items; when it is null, every item binding whose branch runs
     * receives null.
     */
    private NewEditLoanUIModel mModel;
    
    /**
     * Passed unchanged to moneyLayout.setMoney() when bit 0x20000 or 0x80000 is set.
     */
    private String mMoney;
    
    public final ImageView backIv;
    
    /**
     * Shown only when the presenter reports edit mode, set to GONE otherwise.
     */
    public final TextView tvHeader;
    
    public final DamItemEditLoanEditBinding desRemarkLayout;
    
    public final View dividerView;
    
    private final LinearLayout llRoot;
    
    private final LinearLayout llContainer;
    
    public final DamItemEditLoanMoneyBinding moneyLayout;
    
    /**
     * Container at slot 3 that holds the money, platform, platform-edit, repay-date and
     * stage-number items (slots 6–10).
     */
    public final LinearLayout llStage;
    
    public final DamItemEditLoanTextBinding repayCycleLayout;
    
    public final DamItemEditLoanEditBinding noticeNumLayout;
    
    public final DamItemEditLoanTextBinding noticeRemindLayout;
    
    public final DamItemEditLoanTextBinding platformLayout;
    
    public final DamItemEditLoanEditBinding platformEditLayout;
    
    public final DamItemEditLoanTextBinding repayDateLayout;
    
    public final TextView saveBtn;
    
    /**
     * Container at slot 4 that holds the repay-cycle, notice-remind, notice-number and remark
     * items (slots 11–14).
     */
    public final LinearLayout llBottom;
    
    public final RelativeLayout showHideProLayout;
    
    public final TextView showHideProTv;
    
    public final DamItemEditLoanTextBinding stageNumLayout;
    
    public final ScrollView svData;
    
    /**
     * Receives the edit-mode or create-mode title string in executeBindings().
     */
    public final TextView tvTitle;
    
    public final TextView tvReload;
    
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // These slot numbers must match the constructor's casts: 11 becomes repayCycleLayout, 12
        // noticeRemindLayout, 13 noticeNumLayout and 14 desRemarkLayout, so reordering either side
        // breaks a cast.
        sIncludes.setIncludes(4, new String[] { "dam_item_edit_loan_text", "dam_item_edit_loan_text", "dam_item_edit_loan_edit", "dam_item_edit_loan_edit" }, new int[] { 11, 12, 13, 14 }, new int[] { R.layout.dam_item_edit_loan_text, R.layout.dam_item_edit_loan_text, R.layout.dam_item_edit_loan_edit, R.layout.dam_item_edit_loan_edit });
        // Slots 6–10 map in the same way to moneyLayout, platformLayout, platformEditLayout,
        // repayDateLayout and stageNumLayout; only slot 6 uses the money layout.
        sIncludes.setIncludes(3, new String[] { "dam_item_edit_loan_money", "dam_item_edit_loan_text", "dam_item_edit_loan_edit", "dam_item_edit_loan_text", "dam_item_edit_loan_text" }, new int[] { 6, 7, 8, 9, 10 }, new int[] { R.layout.dam_item_edit_loan_money, R.layout.dam_item_edit_loan_text, R.layout.dam_item_edit_loan_edit, R.layout.dam_item_edit_loan_text, R.layout.dam_item_edit_loan_text });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solberex.R.id.back_iv, 15);
        sViewsWithIds.put(com.solberex.R.id.tvReload, 16);
        sViewsWithIds.put(com.solberex.R.id.svData, 17);
        sViewsWithIds.put(com.solberex.R.id.show_hide_pro_layout, 18);
        sViewsWithIds.put(com.solberex.R.id.show_hide_pro_tv, 19);
        sViewsWithIds.put(com.solberex.R.id.save_btn, 20);
    }
    
    public DamActivityEditLoanForKuaidaiBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen local observable fields, matching localFieldId 0–15 in onFieldChange().
        super(bindingComponent, root, 16);
        // mapBindings() walks the inflated tree once and fills a 21-slot array from binding tags,
        // included layouts and the id table; every cast below depends on the slot numbering set up
        // in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.backIv = (ImageView) bindings[15];
        this.tvHeader = (TextView) bindings[5];
        // The tag used to find the view is cleared once the view is captured; views taken from the
        // id table (slots 15–20) are left as they are.
        this.tvHeader.setTag(null);
        this.desRemarkLayout = (DamItemEditLoanEditBinding) bindings[14];
        // Makes this binding the child's containing binding, so the child's rebind requests go
        // through it; the same is done for each included item below.
        setContainedBinding(this.desRemarkLayout);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.llContainer = (LinearLayout) bindings[2];
        this.llContainer.setTag(null);
        this.moneyLayout = (DamItemEditLoanMoneyBinding) bindings[6];
        setContainedBinding(this.moneyLayout);
        this.llStage = (LinearLayout) bindings[3];
        this.llStage.setTag(null);
        this.repayCycleLayout = (DamItemEditLoanTextBinding) bindings[11];
        setContainedBinding(this.repayCycleLayout);
        this.noticeNumLayout = (DamItemEditLoanEditBinding) bindings[13];
        setContainedBinding(this.noticeNumLayout);
        this.noticeRemindLayout = (DamItemEditLoanTextBinding) bindings[12];
        setContainedBinding(this.noticeRemindLayout);
        this.platformLayout = (DamItemEditLoanTextBinding) bindings[7];
        setContainedBinding(this.platformLayout);
        this.platformEditLayout = (DamItemEditLoanEditBinding) bindings[8];
        setContainedBinding(this.platformEditLayout);
        this.repayDateLayout = (DamItemEditLoanTextBinding) bindings[9];
        setContainedBinding(this.repayDateLayout);
        this.saveBtn = (TextView) bindings[20];
        this.llBottom = (LinearLayout) bindings[4];
        this.llBottom.setTag(null);
        this.showHideProLayout = (RelativeLayout) bindings[18];
        this.showHideProTv = (TextView) bindings[19];
        this.stageNumLayout = (DamItemEditLoanTextBinding) bindings[10];
        setContainedBinding(this.stageNumLayout);
        this.svData = (ScrollView) bindings[17];
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvReload = (TextView) bindings[16];
        // Tags the root so that a later lookup of the binding from this view finds this instance.
        setRootTag(root);
        // Leaves only 0x80000 pending, which every mask in executeBindings() contains, so the next executeBindings() pass
        // takes every branch.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: earlier bits are replaced, but 0x80000 already selects every
            // branch in executeBindings(), so nothing is lost.
            mDirtyFlags = 524288L;
        }
        // Children are invalidated too, so the executeBindingsOn() calls at the end of the next
        // pass rebind them fully rather than only their own dirty parts.
        this.moneyLayout.invalidateAll();
        this.platformLayout.invalidateAll();
        this.platformEditLayout.invalidateAll();
        this.repayDateLayout.invalidateAll();
        this.stageNumLayout.invalidateAll();
        this.repayCycleLayout.invalidateAll();
        this.noticeRemindLayout.invalidateAll();
        this.noticeNumLayout.invalidateAll();
        this.desRemarkLayout.invalidateAll();
        // Schedules a pass instead of running one; the work itself happens in executeBindings().
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are read under the same lock the setters and onFieldChange() use; the
            // children are then asked in order, and the first true answer returns.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (moneyLayout.hasPendingBindings()) {
            return true;
        }
        if (platformLayout.hasPendingBindings()) {
            return true;
        }
        if (platformEditLayout.hasPendingBindings()) {
            return true;
        }
        if (repayDateLayout.hasPendingBindings()) {
            return true;
        }
        if (stageNumLayout.hasPendingBindings()) {
            return true;
        }
        if (repayCycleLayout.hasPendingBindings()) {
            return true;
        }
        if (noticeRemindLayout.hasPendingBindings()) {
            return true;
        }
        if (noticeNumLayout.hasPendingBindings()) {
            return true;
        }
        if (desRemarkLayout.hasPendingBindings()) {
            return true;
        }
        // Reached only when this binding and all nine children report nothing pending.
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids are the ones the setters pass to notifyPropertyChanged(): 17 presenter, 12
        // model, 13 money. An unknown id returns false and changes nothing; a value of the wrong
        // type throws ClassCastException at the cast.
        switch(variableId) {
            case 17 :
                setPresenter((NewEditLoanPresenter) variable);
                return true;
            case 12 :
                setModel((NewEditLoanUIModel) variable);
                return true;
            case 13 :
                setMoney((String) variable);
                return true;
        }
        return false;
    }
    
    public void setPresenter(NewEditLoanPresenter Presenter) {
        this.mPresenter = Presenter;
        // The field is written before the bit is set, so the pass that requestRebind() schedules
        // reads the new presenter and recomputes the title and header.
        synchronized (this) {
            mDirtyFlags |= 65536;
        }
        // Notifies observers of this binding with id 17, the same id setVariable() accepts.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    
    public void setMoney(String Money) {
        this.mMoney = Money;
        synchronized (this) {
            // Bit 0x20000 matches only the moneyLayout.setMoney() mask 0xa0000.
            mDirtyFlags |= 131072;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    
    public void setModel(NewEditLoanUIModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x40000 is in the 0xc0000 part of every model mask, so replacing the model
            // re-reads the items and re-registers their observers.
            mDirtyFlags |= 262144;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends a change from the observable registered under localFieldId to a handler that sets
        // bit 1 << localFieldId; for example, local id 11 (repay cycle) sets 0x800. Returning true
        // makes the framework request a rebind. Ids 0, 1, 4, 7, 8, 9 and 11 are the model items
        // that executeBindings() registers.
        switch(localFieldId) {
            case 0 :
                return onChangeNoticeNum((InitShowInfo) object, fieldId);
            case 1 :
                return onChangeRepayDate((InitShowInfo) object, fieldId);
            case 2 :
                return onChangeNoticeNumLayout((DamItemEditLoanEditBinding) object, fieldId);
            case 3 :
                return onChangeNoticeRemindLayout((DamItemEditLoanTextBinding) object, fieldId);
            case 4 :
                return onChangeStageCurNum((InitShowInfo) object, fieldId);
            case 5 :
                return onChangeStageNumLayout((DamItemEditLoanTextBinding) object, fieldId);
            case 6 :
                return onChangePlatformEditLayout((DamItemEditLoanEditBinding) object, fieldId);
            case 7 :
                return onChangeNoticeRemind((InitShowInfo) object, fieldId);
            case 8 :
                return onChangePlatform((InitShowInfo) object, fieldId);
            case 9 :
                return onChangeDesRemark((InitShowInfo) object, fieldId);
            case 10 :
                return onChangeNoticeRemindText((DamItemEditLoanTextBinding) object, fieldId);
            case 11 :
                return onChangeRepayCycle((InitShowInfo) object, fieldId);
            case 12 :
                return onChangeRepayPlatformText((DamItemEditLoanTextBinding) object, fieldId);
            case 13 :
                return onChangeMoneyLayout((DamItemEditLoanMoneyBinding) object, fieldId);
            case 14 :
                return onChangeDesRemarkLayout((DamItemEditLoanEditBinding) object, fieldId);
            case 15 :
                return onChangeRepayDateLayout((DamItemEditLoanTextBinding) object, fieldId);
        }
        // Any localFieldId outside 0–15 is ignored and causes no rebind.
        return false;
    }
    
    /**
     * Bit 0x1 makes the next pass re-read getPhoneInfo() and give it to noticeNumLayout.
     */
    private boolean onChangeNoticeNum(InitShowInfo ModelNoticeNum, int fieldId) {
        // Only fieldId 0, the change of the whole object, marks the item dirty; a change to one
        // property (nonzero fieldId) returns false and causes no rebind. Every handler below
        // follows the same rule.
        switch(fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    
    /**
     * Bit 0x2 matches the 0xc0002 blocks, which re-read getRepayDayInfo() and give it to
     * repayDateLayout.
     */
    private boolean onChangeRepayDate(InitShowInfo ModelRepayDate, int fieldId) {
        switch(fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    
    private boolean onChangeNoticeNumLayout(DamItemEditLoanEditBinding NoticePhoneNumLayout, int fieldId) {
        switch(fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    
    private boolean onChangeNoticeRemindLayout(DamItemEditLoanTextBinding NoticeCycleLayout, int fieldId) {
        switch(fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    
    /**
     * Bit 0x10 makes the next pass re-read getPeriodCountInfo() and give it to stageNumLayout.
     */
    private boolean onChangeStageCurNum(InitShowInfo ModelStageCurNum, int fieldId) {
        switch(fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    
    private boolean onChangeStageNumLayout(DamItemEditLoanTextBinding StageNumCurNumLayout, int fieldId) {
        switch(fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    
    private boolean onChangePlatformEditLayout(DamItemEditLoanEditBinding RentPlatformLayoutEdit, int fieldId) {
        switch(fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    
    /**
     * Bit 0x80 makes the next pass re-read getReminderInfo() and give it to noticeRemindLayout.
     */
    private boolean onChangeNoticeRemind(InitShowInfo ModelNoticeRemind, int fieldId) {
        switch(fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }
    
    /**
     * Bit 0x100 refreshes both platformLayout and platformEditLayout, which share one
     * InitShowInfo.
     */
    private boolean onChangePlatform(InitShowInfo ModelPlatform, int fieldId) {
        switch(fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }
    
    /**
     * Bit 0x200 makes the next pass re-read getMemoInfo() and give it to desRemarkLayout.
     */
    private boolean onChangeDesRemark(InitShowInfo ModelDesRemark, int fieldId) {
        switch(fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }
    
    private boolean onChangeNoticeRemindText(DamItemEditLoanTextBinding NoticeRemindLayout, int fieldId) {
        switch(fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }
    
    /**
     * Bit 0x800 makes the next pass re-read getRepayPeriodInfo() and give it to repayCycleLayout.
     */
    private boolean onChangeRepayCycle(InitShowInfo ModelRepayCycle, int fieldId) {
        switch(fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
        }
        return false;
    }
    
    private boolean onChangeRepayPlatformText(DamItemEditLoanTextBinding RentPlatformLayout, int fieldId) {
        switch(fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
        }
        return false;
    }
    
    private boolean onChangeMoneyLayout(DamItemEditLoanMoneyBinding MoneyLayout, int fieldId) {
        switch(fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
        }
        return false;
    }
    
    private boolean onChangeDesRemarkLayout(DamItemEditLoanEditBinding DesRemarkLayout, int fieldId) {
        switch(fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
        }
        return false;
    }
    
    private boolean onChangeRepayDateLayout(DamItemEditLoanTextBinding RepayDateLayout, int fieldId) {
        switch(fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a change that arrives during this pass
        // sets new bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default unless its branch runs; each push step further down uses
        // the same mask as the block that computed its value, so a pass never pushes a value it
        // did not compute.
        boolean presenterEditPage = false;
        InitShowInfo modelNoticeNum = null;
        NewEditLoanPresenter presenter = mPresenter;
        InitShowInfo modelRepayDate = null;
        java.lang.String presenterEditPageJavaLangStringJavaLangString = null;
        InitShowInfo modelStageCurNum = null;
        InitShowInfo modelNoticeRemind = null;
        InitShowInfo modelPlatform = null;
        java.lang.String money = mMoney;
        InitShowInfo modelDesRemark = null;
        com.lanrovan.android.zenlatec.app.model.NewEditLoanUIModel model = mModel;
        InitShowInfo modelRepayCycle = null;
        int presenterEditPageViewVISIBLEViewGONE = 0;
        // 0x90000 is the presenter bit or the all bit. With a null presenter, edit mode stays
        // false, which gives the create-mode title and 8 (GONE) for the header; when isEditMode()
        // is true, the header gets 0 (VISIBLE).
        if (((dirtyFlags & 0x90000L) != 0)) {
            if ((presenter != null)) {
                presenterEditPage = presenter.isEditMode();
            }
            if (((dirtyFlags & 0x90000L) != 0)) {
                if ((presenterEditPage)) {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((presenterEditPage)) {
                presenterEditPageJavaLangStringJavaLangString = "编辑账单";
            } else {
                presenterEditPageJavaLangStringJavaLangString = "创建账单";
            }
            if ((presenterEditPage)) {
                presenterEditPageViewVISIBLEViewGONE = 0;
            } else {
                presenterEditPageViewVISIBLEViewGONE = 8;
            }
        }
        // 0xc0b93 is the model and all bits plus the seven item bits 0x1, 0x2, 0x10, 0x80, 0x100,
        // 0x200 and 0x800; each inner block tests the model and all bits plus only its own item
        // bit.
        if (((dirtyFlags & 0xc0b93L) != 0)) {
            if (((dirtyFlags & 0xc0001L) != 0)) {
                if ((model) != null) {
                    modelNoticeNum = model.getPhoneInfo();
                }
                // updateRegistration() moves the observer for local id 0 to the current item, or
                // drops it when the model or the item is null, so an item that has been replaced
                // no longer marks this binding dirty.
                updateRegistration(0, modelNoticeNum);
            }
            // Example: if only the repay-date item notifies, dirtyFlags is 0x2. 0x2 & 0xc0b93 is
            // nonzero, but only this block's mask 0xc0002 matches, so only getRepayDayInfo() is
            // read and only repayDateLayout gets a new value below.
            if (((dirtyFlags & 0xc0002L) != 0)) {
                if ((model) != null) {
                    modelRepayDate = model.getRepayDayInfo();
                }
                updateRegistration(1, modelRepayDate);
            }
            if (((dirtyFlags & 0xc0010L) != 0)) {
                if ((model) != null) {
                    modelStageCurNum = model.getPeriodCountInfo();
                }
                updateRegistration(4, modelStageCurNum);
            }
            if (((dirtyFlags & 0xc0080L) != 0)) {
                if ((model) != null) {
                    modelNoticeRemind = model.getReminderInfo();
                }
                updateRegistration(7, modelNoticeRemind);
            }
            if (((dirtyFlags & 0xc0100L) != 0)) {
                if ((model) != null) {
                    modelPlatform = model.getLoanPlatformInfo();
                }
                updateRegistration(8, modelPlatform);
            }
            if (((dirtyFlags & 0xc0200L) != 0)) {
                if ((model) != null) {
                    modelDesRemark = model.getMemoInfo();
                }
                updateRegistration(9, modelDesRemark);
            }
            if (((dirtyFlags & 0xc0800L) != 0)) {
                if ((model) != null) {
                    modelRepayCycle = model.getRepayPeriodInfo();
                }
                updateRegistration(11, modelRepayCycle);
            }
        }
        // Applied under the same 0x90000 mask as the edit-mode computation above, so title and
        // header never use a value this pass did not compute.
        if (((dirtyFlags & 0x90000L) != 0)) {
            this.tvHeader.setVisibility(presenterEditPageViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, presenterEditPageJavaLangStringJavaLangString);
        }
        if (((dirtyFlags & 0xc0200L) != 0)) {
            this.desRemarkLayout.setInitShowInfo(modelDesRemark);
        }
        // 0xa0000 covers setMoney() and invalidateAll(); a change of model does not reach this
        // call.
        if (((dirtyFlags & 0xa0000L) != 0)) {
            this.moneyLayout.setMoney(money);
        }
        if (((dirtyFlags & 0xc0800L) != 0)) {
            this.repayCycleLayout.setInitShowInfo(modelRepayCycle);
        }
        if (((dirtyFlags & 0xc0001L) != 0)) {
            this.noticeNumLayout.setInitShowInfo(modelNoticeNum);
        }
        if (((dirtyFlags & 0xc0080L) != 0)) {
            this.noticeRemindLayout.setInitShowInfo(modelNoticeRemind);
        }
        // One platform InitShowInfo drives both the text item and the edit item.
        if (((dirtyFlags & 0xc0100L) != 0)) {
            this.platformLayout.setInitShowInfo(modelPlatform);
            this.platformEditLayout.setInitShowInfo(modelPlatform);
        }
        if (((dirtyFlags & 0xc0002L) != 0)) {
            this.repayDateLayout.setInitShowInfo(modelRepayDate);
        }
        if (((dirtyFlags & 0xc0010L) != 0)) {
            this.stageNumLayout.setInitShowInfo(modelStageCurNum);
        }
        // Runs each child's pending bindings now, after the new values were set above, so the
        // children update in this same pass.
        executeBindingsOn(this.moneyLayout);
        executeBindingsOn(this.platformLayout);
        executeBindingsOn(this.platformEditLayout);
        executeBindingsOn(this.repayDateLayout);
        executeBindingsOn(this.stageNumLayout);
        executeBindingsOn(this.repayCycleLayout);
        executeBindingsOn(this.noticeRemindLayout);
        executeBindingsOn(this.noticeNumLayout);
        executeBindingsOn(this.desRemarkLayout);
    }
    
    public static DamActivityEditLoanForKuaidaiBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root view whose tag is this layout's marker string; any other tag,
        // including null, throws a RuntimeException that names the tag before any binding is
        // built.
        if (!"layout/dam_activity_edit_loan_for_kuaidai_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DamActivityEditLoanForKuaidaiBinding(bindingComponent, view);
    }
}
