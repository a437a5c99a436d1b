/*
 * Hosts the asset screen by inflating its layout and placing a new AssetFragment in the flContent
 * container, committing even after state has been saved.
 */
package com.finance.asset.presentation.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.sdkfinanceasset.R;

public class AssetActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sdk_finance_asset_activity_asset);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.flContent, new AssetFragment())
				.commitAllowingStateLoss();
	}
}
