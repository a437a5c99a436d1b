/*
 * Base event whose only state is the public message string, set from the constructor's tag.
 */
package com.lanrovan.android.djcube.entity.event;

public class BaseEvent {
    public String message;

    public BaseEvent(String tag) {
        this.message = tag;
    }
}
