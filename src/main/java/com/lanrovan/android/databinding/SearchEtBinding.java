/*
 * Binds the search_et layout so that a click on its text view calls onSearchClick on the presenter
 * given to setPresenter. The constructor builds one click callback with source id 1.
 * executeBindings attaches that callback through ViewBindingAdapter.bindOnClick only when bit 2 is
 * set, and only invalidateAll sets bit 2. Setting the presenter sets only bit 1, because the
 * callback reads mPresenter at the moment of the click.
 */
package com.lanrovan.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.android.billimport.binding.ViewBindingAdapter;
import com.lanrovan.android.billimport.listener.page.SearchClickListener;

public class SearchEtBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray includedViewIds = null;
    /**
     * Created once in the constructor; it forwards each click to _internalCallbackOnClick with
     * source id 1.
     */
    private final View.OnClickListener searchClickCallback;
    // Bit set of pending binding updates
    private long mDirtyFlags = -1;
    private SearchClickListener mPresenter;
    private final TextView mboundView1;
    private final LinearLayout rootLayout;

    public SearchEtBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots, so nothing here receives field change callbacks.
        super(bindingComponent, root, 0);
        Object[] objects = mapBindings(bindingComponent, root, 2, includedLayouts, includedViewIds);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (TextView) objects[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        this.searchClickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit executeBindings acts on.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 23 is the only variable accepted.
            case 23:
                setPresenter((SearchClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setPresenter(SearchClickListener Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // A pass with only bit 1 binds nothing; the new presenter takes effect on the next
            // click, when the callback reads the field.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // True exactly when bit 2 is set.
        if ((((long) 2 & dirtyFlags) != 0 ? 1 : 0) != 0) {
            ViewBindingAdapter.bindOnClick(this.mboundView1, this.searchClickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Reads the field once into a local; a click before any presenter is set, or after it has
        // been set to null, does nothing.
        SearchClickListener mPresenter = this.mPresenter;
        if (mPresenter != null) {
            mPresenter.onSearchClick();
        }
    }

    public static SearchEtBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, including null, throws.
        if ("layout/search_et_0".equals(view.getTag())) {
            return new SearchEtBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
