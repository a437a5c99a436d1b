/*
 * Binds a row whose icon image resource comes from an int variable and whose clickable root hands
 * a String to an ImportClickListener. The three setters store their value, OR a dirty bit (0x1
 * item, 0x2 presenter, 0x4 item1) and request a rebind. executeBindings sets the icon when item1
 * or a full refresh is dirty, and attaches the click listener only on the full-refresh bit 0x8. On
 * a click, the current presenter and item are read and the item goes to
 * presenter.onImportTagClick.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanrovan.android.R;
import com.lanrovan.android.bbs.sdk.widget.BBSBindingAdapters;
import com.lanrovan.android.billimport.binding.ViewBindingAdapter;
import com.lanrovan.android.billimport.listener.page.ImportClickListener;
import com.lanrovan.android.billimport.ui.BIDraweeView;

public class ItemEamilListBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Gives the two views without bindings fixed slots: right_arrow_iv goes to 2 and divider to 3.
     * The icon and root are found by tag.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    // views
    public final View divider;
    public final BIDraweeView icon;
    private final LinearLayout root;
    public final ImageView arrow;
    // variables
    private String item;
    private ImportClickListener presenter;
    private int item1;
    // listeners
    private final View.OnClickListener clickListener;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    // fields
    // bit mask of the bindings that still have to be executed
    private long dirtyFlags = -1;

    static {
        viewIds.put(R.id.right_arrow_iv, 2);
        viewIds.put(R.id.divider, 3);
    }
    public ItemEamilListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Nothing is observed for property changes, which is why onFieldChange ignores its
        // arguments.
        super(bindingComponent, root, 0);
        // The slots are 0 root, 1 icon, 2 arrow and 3 divider.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIds);
        this.divider = (View) bindings[3];
        this.icon = (BIDraweeView) bindings[1];
        this.icon.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // The arrow and divider were found by ID, not by tag, so there is no tag to clear.
        this.arrow = (ImageView) bindings[2];
        setRootTag(root);
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone passes both tests in executeBindings: 0x8 & 0xc = 0x8.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // IDs 10, 11 and 23 match what setItem, setItem1 and setPresenter report to
        // notifyPropertyChanged. Case 11 unboxes an Integer, so a null value throws
        // NullPointerException.
        switch (variableId) {
            case 10:
                setItem((String) variable);
                break;
            case 11:
                setItem1((Integer) variable);
                break;
            case 23:
                setPresenter((ImportClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(String item) {
        // No mask in executeBindings tests 0x1, so the new string reaches the presenter at the
        // next click rather than through any view update.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setPresenter(ImportClickListener presenter) {
        // The presenter is read at click time, not during executeBindings.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setItem1(int item1) {
        this.item1 = item1;
        synchronized (this) {
            // Example: after setItem1 alone, dirtyFlags is 0x4. 0x4 & 0xc is nonzero, so the icon
            // resource is set, while 0x4 & 0x8 is zero, so the listener is not attached again.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared together under the lock, so a setter racing with this
        // pass sets bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String item = this.item;
        ImportClickListener presenter = this.presenter;
        int item1 = this.item1;
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            BBSBindingAdapters.setImageResource(this.icon, item1);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapter.bindOnClick(this.root, this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ImportClickListener presenter = this.presenter;
        String item = this.item;
        boolean presenterJavaLangObjectNull;
        presenterJavaLangObjectNull = presenter != null;
        if (presenterJavaLangObjectNull) {
            presenter.onImportTagClick(item);
        }
    }

    public static ItemEamilListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag; a null tag also fails equals.
        if (!"layout/item_eamil_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEamilListBinding(bindingComponent, view);
    }
}
