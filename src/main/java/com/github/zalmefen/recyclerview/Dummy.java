package com.github.zalmefen.recyclerview;

/**
 * The type the data-binding compiler gives a layout variable that names no type of its own
 * (item and presenter of item_single_type).
 */
public class Dummy {
}
