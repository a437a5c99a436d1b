/*
 * Gives the charge-import screen's layout typed view fields, following the same steps as the plain
 * import binding with more views: a top RelativeLayout, a manual-charge TextView, a ribbon
 * ImageView and a spare View. The constructor maps 13 slots and casts each into a field. No
 * variable or observable is accepted, so the only state is dirtyFlags, which invalidateAll sets
 * and executeBindings clears. bind rejects a root whose tag differs from the
 * activity_import_charge layout's.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrovan.android.R;

public class ActivityImportChargeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIdMap;
    public final ProgressBar bankProgressbar;
    public final View divider;
    public final ImageView importBackIv;
    public final LinearLayout importTitleLayout;
    public final TextView manualCharge;
    public final LinearLayout marqueeLayout;
    public final TextView marqueeText;
    public final RecyclerView recyclerView;
    public final ImageView ribbonManual;
    public final View spareView;
    public final RelativeLayout topLy;
    public final TextView tvRight;
    private final FrameLayout rootLayout;

    /**
     * All bits are set at first, so the binding is pending until the constructor's invalidateAll
     * replaces this with 0x1.
     */
    private long dirtyFlags = -1;

    public ActivityImportChargeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root FrameLayout and slots 1 to 12 come from viewIdMap. The slot count
        // must stay one greater than the highest index the static block uses, or that view has no
        // slot in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap);
        this.bankProgressbar = (ProgressBar) bindings[12];
        this.divider = (View) bindings[5];
        this.importBackIv = (ImageView) bindings[2];
        this.importTitleLayout = (LinearLayout) bindings[3];
        this.manualCharge = (TextView) bindings[4];
        this.marqueeLayout = (LinearLayout) bindings[7];
        this.marqueeText = (TextView) bindings[8];
        this.rootLayout = (FrameLayout) bindings[0];
        // The layout tag is cleared from the root once its view has been captured in rootLayout.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[10];
        this.ribbonManual = (ImageView) bindings[11];
        this.spareView = (View) bindings[9];
        this.topLy = (RelativeLayout) bindings[1];
        this.tvRight = (TextView) bindings[6];
        // Attaching the binding to the root and then invalidating means the first frame's pass
        // finds the 0x1 flag set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, and only executeBindings sets the flags back to
            // zero.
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
        // With no variables declared, every id is refused, so callers see false for every
        // setVariable call.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one synchronized block means an invalidateAll that
            // arrives after this block starts a new pending pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityImportChargeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The check runs before construction, so a root inflated from another layout fails here
        // and never reaches the casts. A null tag also fails.
        if (!"layout/activity_import_charge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImportChargeBinding(bindingComponent, view);
    }
    static {
        includedLayouts = null;
        
        viewIdMap = new SparseIntArray();
        // Example: top_ly maps to 1, so bindings[1] holds the RelativeLayout that becomes topLy.
        // Changing an index here needs the same change to the cast in the constructor.
        viewIdMap.put(R.id.top_ly, 1);
        // import_back_iv is the one id taken from com.solberex.R. The rest use the imported
        // com.lanrovan.android.R.
        viewIdMap.put(com.solberex.R.id.import_back_iv, 2);
        viewIdMap.put(R.id.import_title_layout, 3);
        viewIdMap.put(R.id.manualcharge, 4);
        viewIdMap.put(R.id.divider, 5);
        viewIdMap.put(R.id.tv_right, 6);
        viewIdMap.put(R.id.marquee_layout, 7);
        viewIdMap.put(R.id.marquee_text, 8);
        viewIdMap.put(R.id.spare_view, 9);
        viewIdMap.put(R.id.recyclerView, 10);
        viewIdMap.put(R.id.ribbonmanual, 11);
        viewIdMap.put(R.id.bank_progressbar, 12);
    }
}
