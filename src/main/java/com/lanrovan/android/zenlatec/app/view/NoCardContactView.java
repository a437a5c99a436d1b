package com.lanrovan.android.zenlatec.app.view;

/**
 * The no-card screen as its presenter reports to it.
 */
public interface NoCardContactView {
    void handleBindType(int bindType);

    void handleHasCard(boolean isHasCard);

    void notifyCardEmpty();
}
