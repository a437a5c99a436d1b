/*
 * Plain mutable holder for a numeric code, a data string and an error string.
 */
package com.jalvotra.point.model;

public class UniqueVisitorResponse {
    public int code;
    public String data;
    public String error;
}
