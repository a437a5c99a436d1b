package com.lanrovan.android.socialsecurity.support.nativeutils;

public final class BuildConfig {

}
