package com.bravonia;

public final class BuildConfig {
}
