/*
 * Stand-in for the financial container SDK (com.lanrovan.android.obravik, "financial_container",
 * a server-driven host with no served package): init keeps its settings and createFragment gives
 * an empty page for the channel.
 */
package com.lanrovan.android.obravik;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class ObraVik {
    public enum ServerOption { TESTING, PRODUCTION }

    private static ServerOption sServerOption = ServerOption.PRODUCTION;

    public static void init(String appKey, String appSecret, ServerOption serverOption) {
        sServerOption = serverOption;
    }

    public static Fragment createFragment(String channel) {
        Fragment fragment = new Fragment();
        Bundle args = new Bundle();
        args.putString("channel", channel);
        args.putString("server", sServerOption.name());
        fragment.setArguments(args);
        return fragment;
    }
}
