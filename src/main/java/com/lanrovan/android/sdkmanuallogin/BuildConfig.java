package com.lanrovan.android.sdkmanuallogin;

public final class BuildConfig {
}
