package com.github.zalmefen.recyclerview.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.github.zalmefen.recyclerview.Dummy;

public class ItemSingleTypeBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray sparseIntArray = null;
	// views
	private final LinearLayout rootLayout;
	// variables
	private Dummy item;
	private Dummy presenter;
	/**
	 * Starts as all bits set, so hasPendingBindings reports true even before the constructor's
	 * invalidateAll runs.
	 */
	private long dirtyFlags = -1;

	public ItemSingleTypeBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		final Object[] bindings = ViewDataBinding.mapBindings(
				bindingComponent, root, 1, includedLayouts, sparseIntArray);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Invalidates any flags that are currently set. This allows a binding class to be reused with
	 * new data by re-invalidating all the data.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Any nonzero value makes hasPendingBindings true until executeBindings clears the
			// flags.
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	/**
	 * Checks to see if any of the data has been set since the last binding.
	 *
	 * @return true if any of the data has been set since the last binding and false if no data has
	 * been set since the last binding.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		boolean variableSet = true;
		// Returns false for an unknown id, so the caller can tell the variable was not taken by
		// this binding.
		switch (variableId) {
			case 10:
				setItem((Dummy) variable);
				break;
			case 23:
				setPresenter((Dummy) variable);
				break;
			default:
				variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Stores the value only; no dirty flag is set and no rebind is requested.
	 */
	public void setItem(Dummy Item) {
		this.item = Item;
	}

	public void setPresenter(Dummy Presenter) {
		this.presenter = Presenter;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// The read and the reset happen under the same lock as invalidateAll, so an invalidation
		// cannot slip in between them and be lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// batch finished
	}


	public static ItemSingleTypeBinding bind(View view, DataBindingComponent bindingComponent) {
		// A null or different tag throws, so this binding is only built over this layout's root.
		if (!"layout/item_single_type_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemSingleTypeBinding(bindingComponent, view);
	}
}
