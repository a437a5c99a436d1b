package com.lanrovan.android.socialsecurity.gesturepassword;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public BuildConfig() {}

}
