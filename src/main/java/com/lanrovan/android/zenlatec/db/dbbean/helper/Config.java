/*
 * Database file name and log tag shared by the helper classes.
 */
package com.lanrovan.android.zenlatec.db.dbbean.helper;

/**
 * DB config
 */
public class Config {
    final static String DB_NAME = "kuaidai.so";
    final static String LOG_TAG = "db-info";

    private Config() {
    }
}
