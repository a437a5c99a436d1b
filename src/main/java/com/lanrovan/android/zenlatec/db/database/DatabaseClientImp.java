/*
 * At construction, opens the writable database through the custom open helper and builds one
 * DaoMaster and one DaoSession, which the getters return unchanged. reset drops the database
 * inside a transaction and then clears the session cache. clearMemory alone clears only that
 * cache. Listeners are kept in a list without duplicates.
 */
package com.lanrovan.android.zenlatec.db.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanrovan.android.zenlatec.db.dbbean.DaoMaster;
import com.lanrovan.android.zenlatec.db.dbbean.DaoSession;
import com.lanrovan.android.zenlatec.db.dbbean.helper.CustomDaoMaster;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;

public class DatabaseClientImp implements DatabaseClient {

    /**
     * Holds each listener at most once; adding null or an already present listener does nothing.
     */
    private final List<DAMOnDaoSessionChangListener> mListners = new ArrayList<DAMOnDaoSessionChangListener>();
    private CustomDaoMaster.CustomOpenHelper mHelper;
    private CustomDaoMaster mMaster;
    private DaoSession mSession;

    public DatabaseClientImp(Context context) {

        this.mHelper = new CustomDaoMaster.CustomOpenHelper(context);
        this.mMaster = new CustomDaoMaster(mHelper.getWritableDatabase());
        this.mSession = mMaster.newSession();
    }

    @Override
    public DaoMaster getDaoMaster() {
        return mMaster;
    }

    @Override
    public DaoSession getDaoSession() {
        return mSession;
    }

    @Override
    public void reset() {

        SQLiteDatabase db = mMaster.getDatabase();
        // The drop is committed only if dropDB returns normally. If it throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the drop back.
        db.beginTransaction();
        try {
            CustomDaoMaster.CustomOpenHelper.dropDB(SDKManager.getInstance().getContext(), db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // The session cache is cleared after the drop so it no longer returns entities whose rows
        // were removed.
        clearMemory();
    }

    @Override
    public void clearMemory() {
        mSession.clear();
    }

    @Override
    public void addOnDaoSessionChangListener(DAMOnDaoSessionChangListener listener) {
        if (listener != null && !mListners.contains(listener)) {
            mListners.add(listener);
        }
    }

    @Override
    public void removeOnDaoSessionChangListener(DAMOnDaoSessionChangListener listener) {
        if (listener != null) {
            // Removing a listener that is not in the list leaves the list unchanged.
            mListners.remove(listener);
        }
    }
}
