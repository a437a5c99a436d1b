/*
 * Holds the code, error message and raw data string built by parseBLResponse.
 */
package com.lanrovan.sdk.billbase.remote;

public class BLResponse {

  public int    code;
  public String message;
  public String data;
}
