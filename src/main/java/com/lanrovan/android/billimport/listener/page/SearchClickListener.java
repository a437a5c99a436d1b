package com.lanrovan.android.billimport.listener.page;

/**
 * A one-method callback for a search click, carrying no arguments.
 */
public interface SearchClickListener {
    void onSearchClick();
}
