/*
 * Event subtype that adds nothing to BaseEvent, and HomeListFragment refreshes on it.
 */
package com.lanrovan.android.djcube.entity.event;

public class UserChangeEvent extends BaseEvent {
    public UserChangeEvent(String tag) {
        super(tag);
    }

}
