/*
 * Event subtype that adds nothing to BaseEvent, and HomeListFragment refreshes on it.
 */
package com.lanrovan.android.djcube.entity.event;

public class TabChangeEvent extends BaseEvent {
    public TabChangeEvent(String tag) {
        super(tag);
    }

}
