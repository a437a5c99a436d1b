package com.lanrovan.lib.extension.loader;

/**
 * A loader kept once per app by {@link LoadManager}.
 */
public interface ILoader {
}
