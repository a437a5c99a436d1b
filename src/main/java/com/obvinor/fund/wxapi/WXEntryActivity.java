/*
 * Declares an activity that adds nothing to WXBaseActivity.
 */
package com.obvinor.fund.wxapi;

import com.soltabex.share.activity.WXBaseActivity;

public class WXEntryActivity extends WXBaseActivity {
}
