package com.lanrovan.android.sdkloanlogin;

public final class BuildConfig {
}
