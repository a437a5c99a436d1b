/*
 * Stand-in for React Native (com.facebook.react), a host that cannot run here: no JavaScript
 * runtime or bundles. It holds the members the app's code calls, so native modules, packages and
 * screens run without JS.
 */
package com.facebook.react.common;

/** An error thrown in JS. */
public class JavascriptException extends RuntimeException {
    public JavascriptException(String jsStackTrace) {
        super(jsStackTrace);
    }
}
