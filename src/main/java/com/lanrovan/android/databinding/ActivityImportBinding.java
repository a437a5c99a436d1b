/*
 * Gives the import screen's layout typed view fields. The constructor has mapBindings walk the
 * inflated tree and put each view in the array slot that viewIdMap gives its id, then casts each
 * slot into a field. The layout has no variables or observed fields, so setVariable and
 * onFieldChange reject every call. dirtyFlags only records that a pass is pending, and
 * executeBindings just clears it. bind checks the root's layout tag before it constructs anything.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solberex.R;

public class ActivityImportBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIdMap;
    public final ProgressBar bankProgressbar;
    public final View divider;
    public final ImageView help;
    public final ImageView importBackIv;
    public final LinearLayout importTitleLayout;
    public final LinearLayout marqueeLayout;
    public final TextView marqueeText;
    public final RecyclerView recyclerView;
    public final TextView tvRight;
    private final FrameLayout rootLayout;

    /**
     * Starting at -1 sets every bit, so the binding counts as pending from the start until the
     * constructor's invalidateAll narrows it to the single 0x1 bit.
     */
    private long dirtyFlags = -1;

    public ActivityImportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 10 slots: slot 0 holds the tagged root, and slots 1 to 9 hold the views
        // whose ids the static block maps to them. Each cast below must use the index given there,
        // or it receives a different view.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap);
        this.bankProgressbar = (ProgressBar) bindings[9];
        this.divider = (View) bindings[4];
        this.help = (ImageView) bindings[3];
        this.importBackIv = (ImageView) bindings[1];
        this.importTitleLayout = (LinearLayout) bindings[2];
        this.marqueeLayout = (LinearLayout) bindings[6];
        this.marqueeText = (TextView) bindings[7];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[8];
        this.tvRight = (TextView) bindings[5];
        // setRootTag records this binding on the root view, and invalidateAll then schedules the
        // first executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this layout uses; any nonzero value makes hasPendingBindings
            // report true until executeBindings resets it.
            dirtyFlags = 0x1;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the same lock that invalidateAll uses. Once this
        // block ends, hasPendingBindings reports false.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityImportBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag also fails this check, because equals on the literal returns false
        // for null, and the message then shows null.
        if (!"layout/activity_import_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImportBinding(bindingComponent, view);
    }
    static {
        includedLayouts = null;
        
        // Example: import_back_iv maps to 1, so mapBindings stores that ImageView in bindings[1],
        // which the constructor casts into importBackIv.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.import_back_iv, 1);
        // Only import_back_iv comes from the imported com.solberex.R. Every other id is
        // qualified with com.lanrovan.android.R.
        viewIdMap.put(com.lanrovan.android.R.id.import_title_layout, 2);
        viewIdMap.put(com.lanrovan.android.R.id.help, 3);
        viewIdMap.put(com.lanrovan.android.R.id.divider, 4);
        viewIdMap.put(com.lanrovan.android.R.id.tv_right, 5);
        viewIdMap.put(com.lanrovan.android.R.id.marquee_layout, 6);
        viewIdMap.put(com.lanrovan.android.R.id.marquee_text, 7);
        viewIdMap.put(com.lanrovan.android.R.id.recyclerView, 8);
        viewIdMap.put(com.lanrovan.android.R.id.bank_progressbar, 9);
    }
}
