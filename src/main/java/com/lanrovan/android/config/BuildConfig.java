package com.lanrovan.android.config;

public final class BuildConfig {}
