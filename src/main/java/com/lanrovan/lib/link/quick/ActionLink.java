package com.lanrovan.lib.link.quick;

import android.content.Context;

import com.lanrovan.lib.link.EventResult;
import com.lanrovan.lib.link.UrlDistributor;

/**
 * Runs the action a link names (action://...), for its effect.
 */
public class ActionLink {
    public static EventResult perform(Context context, String url, Object extra) {
        return UrlDistributor.distribute(context, url, extra);
    }

    public static EventResult open(Context context, String url, Object extra) {
        return perform(context, url, extra);
    }
}
