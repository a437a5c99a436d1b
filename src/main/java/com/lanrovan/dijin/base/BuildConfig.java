package com.lanrovan.dijin.base;

public final class BuildConfig {
}
