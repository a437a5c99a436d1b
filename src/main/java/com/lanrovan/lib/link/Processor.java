package com.lanrovan.lib.link;

import android.content.Context;

import com.lanrovan.lib.link.result.ResultData;

/**
 * Handles the links registered for it with {@link UrlDistributor#register}.
 */
public interface Processor {
    ResultData process(Context context, String url, Object userData);
}
