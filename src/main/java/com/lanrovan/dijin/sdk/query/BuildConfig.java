package com.lanrovan.dijin.sdk.query;

public final class BuildConfig {
}
