package com.lanrovan.sdk.stocktrade.link;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
