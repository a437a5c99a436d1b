package com.lanrovan.android.providentfundandroidapp;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * Tinker entry point. App logic lives in MainApplicationLike, which is loaded through
 * TinkerLoader.
 */
public class MainApplication extends TinkerApplication
{
	/**
	 * Instantiates a new Main application.
	 */
	public MainApplication() {

		super(7, "com.lanrovan.android.providentfundandroidapp.MainApplicationLike", "com.tencent.tinker.loader.TinkerLoader", false);
	}
}
