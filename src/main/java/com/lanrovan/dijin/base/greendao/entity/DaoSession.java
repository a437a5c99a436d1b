/*
 * Holds one DAO for each of four entity types over a shared Database. The constructor clones each
 * DAO's config from the supplied map, gives each clone an identity scope of the requested type,
 * builds the DAOs on those clones and registers each under its entity class. clear empties those
 * per-session identity scopes.
 */
package com.lanrovan.dijin.base.greendao.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig fundOrganizationDaoConfig;
    private final DaoConfig addressDaoConfig;
    private final DaoConfig accountDaoConfig;
    private final DaoConfig cityDaoConfig;

    private final FundOrganizationDao fundOrganizationDao;
    private final AddressDao addressDao;
    private final AccountDao accountDao;
    private final CityDao cityDao;

    /**
     * daoConfigMap must contain entries for all four DAO classes; a missing entry makes get return
     * null, and the clone call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps identity-scope setup and clearing local to this session rather than
        // changing the map's shared config.
        fundOrganizationDaoConfig = daoConfigMap.get(FundOrganizationDao.class).clone();
        fundOrganizationDaoConfig.initIdentityScope(type);

        addressDaoConfig = daoConfigMap.get(AddressDao.class).clone();
        addressDaoConfig.initIdentityScope(type);

        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have identity scopes, because each DAO takes
        // its config at construction.
        fundOrganizationDao = new FundOrganizationDao(fundOrganizationDaoConfig, this);
        addressDao = new AddressDao(addressDaoConfig, this);
        accountDao = new AccountDao(accountDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);

        // Maps each entity class to its DAO, so session methods that take an entity can find the
        // right DAO.
        registerDao(FundOrganization.class, fundOrganizationDao);
        registerDao(Address.class, addressDao);
        registerDao(Account.class, accountDao);
        registerDao(City.class, cityDao);
    }
    
    /**
     * Empties only the in-memory identity scopes of the four configs; no rows in the database are
     * changed.
     */
    public void clear() {
        fundOrganizationDaoConfig.clearIdentityScope();
        addressDaoConfig.clearIdentityScope();
        accountDaoConfig.clearIdentityScope();
        cityDaoConfig.clearIdentityScope();
    }

    public FundOrganizationDao getFundOrganizationDao() {
        return fundOrganizationDao;
    }

    public AddressDao getAddressDao() {
        return addressDao;
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

}
