package com.cytalia;

public final class BuildConfig {

}
