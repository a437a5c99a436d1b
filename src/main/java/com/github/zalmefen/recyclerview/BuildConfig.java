package com.github.zalmefen.recyclerview;

public final class BuildConfig {
}
