package com.lanrovan.lib.link.result;

/**
 * No result.
 */
public class NilResultData implements ResultData {
    private static final NilResultData INSTANCE = new NilResultData();

    public static NilResultData getInstance() {
        return INSTANCE;
    }
}
