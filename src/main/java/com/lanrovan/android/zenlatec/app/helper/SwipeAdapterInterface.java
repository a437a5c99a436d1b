/*
 * Supplies the id of the SwipeLayout view for a row position.
 */
package com.lanrovan.android.zenlatec.app.helper;

public interface SwipeAdapterInterface {
    public int getSwipeLayoutId(int position);
}
