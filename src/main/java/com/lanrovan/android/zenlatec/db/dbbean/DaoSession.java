/*
 * Per-session holder for the two DAOs. The constructor copies each DAO's config from the map that
 * DaoMaster filled, gives it an identity scope of the requested type, builds the DAO on it and
 * registers the DAO under its entity class. clear empties those identity scopes, and the getters
 * return the same DAO instances for the life of the session.
 */
package com.lanrovan.android.zenlatec.db.dbbean;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBeanBankContactInfoDaoConfig;
    private final DaoConfig dBeanCardDetailChildListInfoDaoConfig;

    private final DBeanBankContactInfoDao dBeanBankContactInfoDao;
    private final DBeanCardDetailChildListInfoDao dBeanCardDetailChildListInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session its own config and identity scope, so cached entities are not
        // shared with other sessions built from the same map.
        dBeanBankContactInfoDaoConfig = daoConfigMap.get(DBeanBankContactInfoDao.class).clone();
        dBeanBankContactInfoDaoConfig.initIdentityScope(type);

        dBeanCardDetailChildListInfoDaoConfig = daoConfigMap.get(DBeanCardDetailChildListInfoDao.class).clone();
        dBeanCardDetailChildListInfoDaoConfig.initIdentityScope(type);

        dBeanBankContactInfoDao = new DBeanBankContactInfoDao(dBeanBankContactInfoDaoConfig, this);
        dBeanCardDetailChildListInfoDao = new DBeanCardDetailChildListInfoDao(dBeanCardDetailChildListInfoDaoConfig, this);

        registerDao(DAMDBeanBankContactInfo.class, dBeanBankContactInfoDao);
        registerDao(DBeanCardDetailChildListInfo.class, dBeanCardDetailChildListInfoDao);
    }

    public void clear() {
        // The null check covers a config whose identity scope was not created; clearing drops
        // cached entities so the next read loads them from the database again.
        if (dBeanBankContactInfoDaoConfig.getIdentityScope() != null) {
            dBeanBankContactInfoDaoConfig.getIdentityScope().clear();
        }
        if (dBeanCardDetailChildListInfoDaoConfig.getIdentityScope() != null) {
            dBeanCardDetailChildListInfoDaoConfig.getIdentityScope().clear();
        }
    }

    public DBeanBankContactInfoDao getDBeanBankContactInfoDao() {
        return dBeanBankContactInfoDao;
    }

    public DBeanCardDetailChildListInfoDao getDBeanCardDetailChildListInfoDao() {
        return dBeanCardDetailChildListInfoDao;
    }

}
