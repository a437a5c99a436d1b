/*
 * Produces a self-invoking JavaScript snippet that adds a script tag for the adapter and picks a
 * staging or release URL from Environment's debug flag.
 */
package com.lanrovan.android.providentfundandroidapp.constant;

import com.lanrovan.android.socialsecurity.support.mode.Environment;

public class JsInject {
    // Builds a script that appends the adapter script to the page head, creating the head if missing
    public static String buildAdapterScript() {
        // The flag is read on each call, so a change of environment takes effect in the next
        // snippet built.
        boolean isDebug = Environment.getEnvironment().debug;
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("(function() {");
        sBuilder.append("var script = document.createElement('script');");
        if (isDebug) {
            sBuilder.append("script.src = 'http://pages.staging.example/client/dynamic-assets/gjj/js/pc-Adapter.js';");
        } else {
            sBuilder.append("script.src = 'https://dyn.static.example/gjj/js/pc-adapter.js';");
        }
        sBuilder.append("script.type = 'text/javascript';");
        sBuilder.append("script.charset = 'UTF-8';");
        // With async set, the adapter loads without blocking parsing and may run after the page's
        // own scripts.
        sBuilder.append("script.async = true;");
        sBuilder.append("var head = document.querySelector('head');");
        sBuilder.append("if (head) {");
        sBuilder.append("head.appendChild(script);");
        sBuilder.append("} else {");
        sBuilder.append("head = document.createElement('head');");
        sBuilder.append("head.appendChild(script);");
        // If document.body is null, insertBefore with a null reference appends the new head at the
        // end of the html element.
        sBuilder.append("document.documentElement.insertBefore(head, document.body);");
        sBuilder.append("}");
        // The trailing () runs the wrapper at once and keeps script and head as locals instead of
        // page globals.
        sBuilder.append("})()");
        return sBuilder.toString();
    }


}
