/*
 * Types that build a T from a JSON string through fromJson.
 */
package com.lanrovan.sdk.billbase.remote;

public interface BLStringConvertable<T extends BLStringConvertable> {
  public T fromJson(String jsonStr);
}
