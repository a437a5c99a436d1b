/*
 * Base screen for this module's activities that removes the window title bar.
 */
package com.lanrovan.android.sdkcreditocr.activity

import android.app.Activity
import android.os.Bundle
import android.view.Window

open class ScoBaseActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, which the subclasses call only after super.onCreate
        // returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }
}
