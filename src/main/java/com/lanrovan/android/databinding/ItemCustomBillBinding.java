/*
 * Binds one InitOtherBillItemInfo to a row made of an icon, a title, a subtitle and a clickable
 * LinearLayout root. Setting the item, or a property change reported on it, ORs bits into
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits in one
 * synchronized step and pushes only the values whose bits are set. Bit 0x1 stands for the whole
 * item; 0x2, 0x4 and 0x8 stand for the image, title and subtitle; 0x10 is a full refresh that also
 * attaches the click listener. A click on the root comes back through _internalCallbackOnClick and
 * calls the item's onItemClick with its link URL.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.lanrovan.android.billimport.binding.ViewBindingAdapter;
import com.lanrovan.android.billimport.ui.BIDraweeView;
import com.lanrovan.android.billimport.ui.CTextView;
import com.lanrovan.android.billimport.viewmodel.InitOtherBillItemInfo;

public class ItemCustomBillBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Both are null, so mapBindings gets no included layouts and no ID-to-slot table; the four
     * views below are all reached through their tags.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = null;
    // views
    public final BIDraweeView icon;
    public final CTextView subTitle;
    public final CTextView title;
    private final LinearLayout root;
    // variables
    private InitOtherBillItemInfo item;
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

    public ItemCustomBillBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed objects; slot 0 is the item, registered in setItem.
        super(bindingComponent, root, 1);
        // Fills 4 slots, as the casts below show: 0 is the root, 1 the icon, 2 the title and 3 the
        // subtitle.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIds);
        this.icon = (BIDraweeView) bindings[1];
        this.icon.setTag(null);
        this.subTitle = (CTextView) bindings[3];
        this.subTitle.setTag(null);
        this.title = (CTextView) bindings[2];
        this.title.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick; this is the only
        // listener, so the callback does not check it.
        clickListener = new OnClickListener(this, 1);
        // Makes the first executeBindings fill every view and attach the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because every mask tested in executeBindings includes
            // 0x10. For example, 0x10 & 0x15 = 0x10, so all five bindings run.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ID 10 is accepted, which is the ID setItem reports to notifyPropertyChanged. Any
        // other ID returns false so the caller knows the variable is not part of this layout.
        boolean variableSet = true;
        switch (variableId) {
            case 10:
                setItem((InitOtherBillItemInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(InitOtherBillItemInfo item) {
        // Moves observation of slot 0 to the new item, so the item's later property changes arrive
        // in onFieldChange with localFieldId 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            // 0x1 matches every item mask (0x13, 0x11, 0x19 and 0x15), so all four values are read
            // again. It does not match 0x10, so the click listener is not attached again.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemFieldChanged((InitOtherBillItemInfo) object, fieldId);
        }
        return false;
    }

    private boolean onItemFieldChanged(InitOtherBillItemInfo item, int fieldId) {
        switch (fieldId) {
            // Field 0 means the whole item changed and is handled like setItem. The other IDs each
            // set one bit: 16 sets 0x2 (image), 17 sets 0x8 (subtitle) and 18 sets 0x4 (title).
            // Returning true lets the base class schedule a rebind; an unknown ID returns false
            // and nothing is refreshed.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 16: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 17: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 18: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means that changes arriving while the views are
        // updated set fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemLeftImage = null;
        InitOtherBillItemInfo item = this.item;
        boolean itemVisiable = false;
        String itemLeftSubTitle = null;
        String itemLeftTitle = null;

        // 0x1f is the union of all bits, so all reads are skipped when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: only field 16 changed, so dirtyFlags is 0x2. 0x2 & 0x13 is nonzero, so
            // leftImage is read. 0x2 & 0x15 and 0x2 & 0x19 are both zero, so the title and
            // subtitle are left alone.
            if (((dirtyFlags & 0x13L) != 0)) {

                    // With a null item the locals keep their defaults, so the views are bound with
                    // null strings and a false visibility.
                    if (item != null) {
                        // read item.leftImage
                        itemLeftImage = item.getLeftImage();
                    }
            }
            // Visibility has no property bit of its own. It is refreshed only when the whole item
            // (0x1) or everything (0x10) is dirty.
            if (((dirtyFlags & 0x11L) != 0)) {

                    if (item != null) {
                        // read item.visiable
                        itemVisiable = item.isVisiable();
                    }
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (item != null) {
                        // read item.leftSubTitle
                        itemLeftSubTitle = item.getLeftSubTitle();
                    }
            }
            if (((dirtyFlags & 0x15L) != 0)) {

                    if (item != null) {
                        // read item.leftTitle
                        itemLeftTitle = item.getLeftTitle();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x13L) != 0) {
            this.icon.setUrl(itemLeftImage);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.subTitle, itemLeftSubTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.title, itemLeftTitle);
        }
        // The listener stays attached once set, so it is bound only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingAdapter.bindOnClick(this.root, this.clickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ViewBindingAdapter.bindVisibility(this.root, itemVisiable);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        InitOtherBillItemInfo item = this.item;
        boolean itemJavaLangObjectNull;
        itemJavaLangObjectNull = item != null;
        if (itemJavaLangObjectNull) {
            String itemLinkUrl = item.getLinkUrl();
            item.onItemClick(itemLinkUrl);
        }
    }

    public static ItemCustomBillBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A missing or different tag fails equals and
        // throws.
        if (!"layout/item_custom_bill_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCustomBillBinding(bindingComponent, view);
    }
}
