/*
 * Empty class; its name is registered with the billbase WaxDim.
 */
package com.lanrovan.sdk.billbase;

public class BIllResultKey {
}
