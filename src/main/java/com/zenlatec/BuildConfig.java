package com.zenlatec;

public final class BuildConfig {
}
