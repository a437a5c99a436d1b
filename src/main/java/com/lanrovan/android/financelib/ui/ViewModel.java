package com.lanrovan.android.financelib.ui;

/**
 * An item of a {@link MultiTypeAdapter}: its view type picks the {@link AdapterDelegate} that
 * shows it; items sort by rank.
 */
public abstract class ViewModel implements Comparable {
    public int getViewType() {
        return 0;
    }

    public int getRank() {
        return 0;
    }

    public int getWriteMode() {
        return 0;
    }

    public int getGroupType() {
        return 0;
    }

    @Override
    public int compareTo(Object o) {
        return getRank() - ((ViewModel) o).getRank();
    }
}
