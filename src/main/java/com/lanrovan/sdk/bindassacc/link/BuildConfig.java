package com.lanrovan.sdk.bindassacc.link;

public final class BuildConfig {
}
