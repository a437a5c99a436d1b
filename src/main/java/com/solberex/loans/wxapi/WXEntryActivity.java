/*
 * Adds no code; all behaviour is inherited from WXBaseActivity.
 */
package com.solberex.loans.wxapi;

import com.soltabex.share.activity.WXBaseActivity;

public class WXEntryActivity extends WXBaseActivity {
}
