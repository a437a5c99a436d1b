package com.alvovik.gjj.city.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of this module's activities.
 */
public class BaseActivity extends AppCompatActivity {
}
