package com.jalvotra.financessdk.app.fragment;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the finance SDK's screens, which hold their pages as support fragments.
 */
public class BaseActivity extends FragmentActivity {
}
