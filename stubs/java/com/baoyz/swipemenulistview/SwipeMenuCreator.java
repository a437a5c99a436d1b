package com.baoyz.swipemenulistview;

/**
 * Stand-in for SwipeMenuListView's menu factory, called once for each row.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
