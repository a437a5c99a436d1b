/*
 * Empty class, used as the element type of the account list response.
 */
package com.lanrovan.network;

public class FundAccountData {
}
