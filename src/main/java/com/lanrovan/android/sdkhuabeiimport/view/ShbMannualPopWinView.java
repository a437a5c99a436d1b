/*
 * Marker type that declares no methods.
 */
package com.lanrovan.android.sdkhuabeiimport.view;

public interface ShbMannualPopWinView {
}
