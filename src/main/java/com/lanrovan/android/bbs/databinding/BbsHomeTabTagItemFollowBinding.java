package com.lanrovan.android.bbs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.sdk.R;

public class BbsHomeTabTagItemFollowBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_item, 1);
        sViewsWithIds.put(R.id.left_icon, 2);
        sViewsWithIds.put(R.id.left_single_title, 3);
        sViewsWithIds.put(R.id.left_title_layout, 4);
        sViewsWithIds.put(R.id.left_title, 5);
        sViewsWithIds.put(R.id.left_sub_title, 6);
        sViewsWithIds.put(R.id.right_item, 7);
        sViewsWithIds.put(R.id.right_icon, 8);
        sViewsWithIds.put(R.id.right_single_title, 9);
        sViewsWithIds.put(R.id.right_title_layout, 10);
        sViewsWithIds.put(R.id.right_title, 11);
        sViewsWithIds.put(R.id.right_sub_title, 12);
    }
    // views
    public final LinearLayout leftItem;
    public final SimpleDraweeView leftIcon;
    public final TextView leftSingleTitle;
    public final LinearLayout leftTitleLayout;
    public final TextView leftTitle;
    public final TextView leftSubTitle;
    public final LinearLayout rightItem;
    public final SimpleDraweeView rightIcon;
    public final TextView rightSingleTitle;
    public final LinearLayout rightTitleLayout;
    public final TextView rightTitle;
    public final TextView rightSubTitle;
    private final RelativeLayout mboundView0;
    // flag mapping
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BbsHomeTabTagItemFollowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.leftItem = (LinearLayout) bindings[1];
        this.leftIcon = (SimpleDraweeView) bindings[2];
        this.leftSingleTitle = (TextView) bindings[3];
        this.leftTitleLayout = (LinearLayout) bindings[4];
        this.leftTitle = (TextView) bindings[5];
        this.leftSubTitle = (TextView) bindings[6];
        this.rightItem = (LinearLayout) bindings[7];
        this.rightIcon = (SimpleDraweeView) bindings[8];
        this.rightSingleTitle = (TextView) bindings[9];
        this.rightTitleLayout = (LinearLayout) bindings[10];
        this.rightTitle = (TextView) bindings[11];
        this.rightSubTitle = (TextView) bindings[12];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /** The layout declares no variables. */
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static BbsHomeTabTagItemFollowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BbsHomeTabTagItemFollowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.bbs_home_tab_tag_item_follow, root, attachToRoot, bindingComponent);
    }

    public static BbsHomeTabTagItemFollowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BbsHomeTabTagItemFollowBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/bbs_home_tab_tag_item_follow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BbsHomeTabTagItemFollowBinding(bindingComponent, view);
    }
}
