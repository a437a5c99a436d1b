/*
 * Integer ids of the view-model and presenter binding variables.
 */
package com.github.zalmefen.recyclerview;

public class BR {
    public static final int viewModelId = 10;
    public static final int presenterId = 23;
}
