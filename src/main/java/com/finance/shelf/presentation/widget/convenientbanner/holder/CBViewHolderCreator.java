package com.finance.shelf.presentation.widget.convenientbanner.holder;

/**
 * Makes the holder (a {@link Holder}) of each page of a ConvenientBanner.
 */
public interface CBViewHolderCreator {
    Object createHolder();

    /** Told the position of a page that is tapped. */
    default void onItemClick(int position) {
    }
}
