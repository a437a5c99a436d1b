package com.lanrovan.network;

public final class BuildConfig {
}
