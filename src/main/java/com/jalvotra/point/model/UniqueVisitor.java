/*
 * Plain holder for one visit event. PointRemote.uploadUniqueVisitors sends each one as an object
 * with eventCode and eventTime.
 */
package com.jalvotra.point.model;

public class UniqueVisitor {
    public String eventCode;
    public long eventTime;

    @Override
    public String toString() {
        return "UniqueVisitor{" +
                "eventCode='" + eventCode + '\'' +
                ", eventTime=" + eventTime +
                '}';
    }
}
