package com.lanrovan.android.sdkcreditocr;

public final class BuildConfig {
}
