/*
 * Declares an empty BR class with no fields or methods.
 */
package com.lanrovan.android.providentfundandroidapp;

public class BR {
}
