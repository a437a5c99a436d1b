package com.daimajia.swipe.interfaces;

import java.util.List;

/**
 * Stand-in for com.daimajia.swipe.interfaces.SwipeItemMangerInterface of AndroidSwipeLayout,
 * which no registry serves: what a list that holds swipe rows answers about them.
 */
public interface SwipeItemMangerInterface {

    void closeAllItems();

    List<Integer> getOpenItems();
}
