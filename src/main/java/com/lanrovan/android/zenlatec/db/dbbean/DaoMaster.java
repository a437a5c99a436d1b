/*
 * Entry point to the schema: it creates or drops both tables by calling each DAO's static method,
 * and registers both DAO classes so that daoConfigMap holds their configs. Sessions made by
 * newSession are built from that map.
 */
package com.lanrovan.android.zenlatec.db.dbbean;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        DBeanBankContactInfoDao.createTable(db, ifNotExists);
        DBeanCardDetailChildListInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        DBeanBankContactInfoDao.dropTable(db, ifExists);
        DBeanCardDetailChildListInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // DaoSession clones an entry of daoConfigMap for each DAO, so a DAO class left
        // unregistered here gives a null entry there and its constructor throws.
        registerDaoClass(DBeanBankContactInfoDao.class);
        registerDaoClass(DBeanCardDetailChildListInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The no-argument form uses a session-wide identity scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
