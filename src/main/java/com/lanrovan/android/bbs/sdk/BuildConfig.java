package com.lanrovan.android.bbs.sdk;

public final class BuildConfig {
}
