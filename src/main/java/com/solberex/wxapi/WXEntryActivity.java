/*
 * Empty subclass whose behaviour comes entirely from WXBaseActivity, in this package.
 */
package com.solberex.wxapi;

import com.soltabex.share.activity.WXBaseActivity;

public class WXEntryActivity extends WXBaseActivity {
}
