package com.lanrovan.android.zenlatec.app.view;

/**
 * Marker type with no methods; implementers need supply nothing.
 */
public interface NoCardContactView {
}
