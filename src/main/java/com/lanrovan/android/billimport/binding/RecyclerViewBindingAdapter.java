/*
 * Declares no members; its name is registered by this package's WaxDim class.
 */
package com.lanrovan.android.billimport.binding;

public class RecyclerViewBindingAdapter {
}
