package com.lanrovan.android.sdkemaillogin;

public final class BuildConfig {
}
