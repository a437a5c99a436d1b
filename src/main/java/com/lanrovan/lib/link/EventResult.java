package com.lanrovan.lib.link;

import com.lanrovan.lib.link.result.ResultData;

/**
 * The outcome of distributing a link: whether a processor took it, and what it gave back.
 */
public class EventResult {
    public final boolean success;
    public final ResultData data;

    public EventResult(boolean success, ResultData data) {
        this.success = success;
        this.data = data;
    }
}
