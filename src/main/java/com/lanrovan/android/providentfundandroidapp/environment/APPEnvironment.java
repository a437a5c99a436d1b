/*
 * Process-wide mutable flags, false by default; MessageCenterParam.getBaseUrl reads debug afresh
 * on every call.
 */
package com.lanrovan.android.providentfundandroidapp.environment;

import com.lanrovan.android.config.Config;

public class APPEnvironment extends Config {
    static public boolean debug = false;
    static public boolean reactDebug = false;
}
