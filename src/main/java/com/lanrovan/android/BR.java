package com.lanrovan.android;

/**
 * auto generated,do not modify
 */

public class BR{
}
