/*
 * Opens the app database at schema version 4 through a SQLiteOpenHelper subclass that builds the
 * DaoMaster tables and then applies XML-driven steps from DBUpdater. A fresh database gets the
 * tables plus the init script, and an upgrade runs only the update script against the existing
 * tables. A downgrade or an explicit dropDB call drops every table and rebuilds as if fresh.
 */
package com.lanrovan.android.zenlatec.db.dbbean.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanrovan.android.zenlatec.db.dbbean.DaoMaster;
import com.lanrovan.lib.common.assist.Log;

public class CustomDaoMaster extends DaoMaster {
    public CustomDaoMaster(SQLiteDatabase db) {
        super(db);
    }

    public static class CustomOpenHelper extends SQLiteOpenHelper {

        private Context mContext;

        public CustomOpenHelper(Context context) {
            // Raising this number triggers onUpgrade on installed databases; lowering it triggers
            // onDowngrade, which erases all data.
            super(context, Config.DB_NAME, null, 4);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.d(Config.LOG_TAG, "Creating tables for schema version 4");
            DaoMaster.createAllTables(db, false);
            DBUpdater.init(mContext, db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.d(Config.LOG_TAG, "upgradeing schema from version " + oldVersion + " to " + newVersion
                    + " by dropping all tables");
            DBUpdater.upgrade(mContext, db, oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.d(Config.LOG_TAG, "downgradeing schema from version " + oldVersion + " to " + newVersion
                    + " by dropping all tables");
            DaoMaster.dropAllTables(db, true);
            // Reuses onCreate so a downgraded database ends up with the same tables and init steps
            // as a newly created one.
            onCreate(db);
        }

        public static void dropDB(Context context, SQLiteDatabase db) {
            Log.d(Config.LOG_TAG, "clean db");
            DaoMaster.dropAllTables(db, true);
            DaoMaster.createAllTables(db, false);
            DBUpdater.init(context, db);
        }
    }
}
