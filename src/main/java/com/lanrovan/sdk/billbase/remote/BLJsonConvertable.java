/*
 * Marker interface with no methods, whose type parameter is bounded by the interface itself.
 */
package com.lanrovan.sdk.billbase.remote;

public interface BLJsonConvertable<T extends BLJsonConvertable> {
}
