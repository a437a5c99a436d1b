/*
 * Starts the app through the Tinker loader with every patch type enabled, and delegates
 * application logic to the MainApplicationLike class named in the string.
 */
package com.lanrovan.android.providentfundandroidapp;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class MainApplication extends TinkerApplication
{
	/**
	 * Instantiates a new Main application.
	 */
	public MainApplication() {

		super(ShareConstants.TINKER_ENABLE_ALL, "com.lanrovan.android.providentfundandroidapp.MainApplicationLike", "com.tencent.tinker.loader.TinkerLoader", false);
	}
}
