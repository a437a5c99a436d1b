package com.lanrovan.android.providentfundandroidapp;

public final class BuildConfig {
}
