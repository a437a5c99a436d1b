/*
 * Stand-in for React Native (com.facebook.react), a host that cannot run here: no JavaScript
 * runtime or bundles. It holds the members the app's code calls, so native modules, packages and
 * screens run without JS.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Intent;

public interface ActivityEventListener {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
