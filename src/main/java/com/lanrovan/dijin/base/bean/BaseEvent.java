package com.lanrovan.dijin.base.bean;

/**
 * An EventBus message: receivers tell events apart by name; object is its payload, or null.
 */
public class BaseEvent {

    private String name;
    private Object object;

    public BaseEvent(String name, Object object) {
        this.name = name;
        this.object = object;
    }

    public String getName() {
        return name;
    }

    public Object getObject() {
        return object;
    }
}
