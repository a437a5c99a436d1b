/*
 * Builds and holds one DAO for each of six entity types over a single database. The constructor
 * takes each DAO's config from the supplied map and prepares it with the identity scope type, then
 * constructs each DAO with its config and this session and registers it under its entity class.
 * The getters hand out those same instances, and clear works over the six configs the DAOs were
 * built from.
 */
package com.solberex.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Kept as fields so clear can reach the same config objects the DAOs were constructed with.
     */
    private final DaoConfig accountDaoConfig;
    private final DaoConfig addressDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig flowDaoConfig;
    private final DaoConfig fundOrganizationDaoConfig;
    private final DaoConfig organizationDaoConfig;

    private final AccountDao accountDao;
    private final AddressDao addressDao;
    private final CityDao cityDao;
    private final FlowDao flowDao;
    private final FundOrganizationDao fundOrganizationDao;
    private final OrganizationDao organizationDao;

    /**
     * daoConfigMap needs an entry for each of the six DAO classes; a missing one makes get return
     * null and the chained call throw NullPointerException before any DAO is built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config goes through a() and then a(type); all six are prepared before any DAO is
        // constructed from them.
        accountDaoConfig = daoConfigMap.get(AccountDao.class).a();
        accountDaoConfig.a(type);

        addressDaoConfig = daoConfigMap.get(AddressDao.class).a();
        addressDaoConfig.a(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).a();
        cityDaoConfig.a(type);

        flowDaoConfig = daoConfigMap.get(FlowDao.class).a();
        flowDaoConfig.a(type);

        fundOrganizationDaoConfig = daoConfigMap.get(FundOrganizationDao.class).a();
        fundOrganizationDaoConfig.a(type);

        organizationDaoConfig = daoConfigMap.get(OrganizationDao.class).a();
        organizationDaoConfig.a(type);

        // Each DAO receives the config prepared above for its own class, plus this session.
        accountDao = new AccountDao(accountDaoConfig, this);
        addressDao = new AddressDao(addressDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        flowDao = new FlowDao(flowDaoConfig, this);
        fundOrganizationDao = new FundOrganizationDao(fundOrganizationDaoConfig, this);
        organizationDao = new OrganizationDao(organizationDaoConfig, this);

        // registerDao keys each DAO by its entity class, so session methods given an entity or its
        // class can find the matching DAO; each entity must be paired with its own DAO.
        registerDao(Account.class, accountDao);
        registerDao(Address.class, addressDao);
        registerDao(City.class, cityDao);
        registerDao(Flow.class, flowDao);
        registerDao(FundOrganization.class, fundOrganizationDao);
        registerDao(Organization.class, organizationDao);
    }
    
    /**
     * Calls c() on all six configs in the order they were built; the DAO instances themselves stay
     * in place.
     */
    public void clear() {
        accountDaoConfig.c();
        addressDaoConfig.c();
        cityDaoConfig.c();
        flowDaoConfig.c();
        fundOrganizationDaoConfig.c();
        organizationDaoConfig.c();
    }

    /**
     * Each getter returns the single instance made in the constructor, never a new DAO.
     */
    public AccountDao getAccountDao() {
        return accountDao;
    }

    public AddressDao getAddressDao() {
        return addressDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public FlowDao getFlowDao() {
        return flowDao;
    }

    public FundOrganizationDao getFundOrganizationDao() {
        return fundOrganizationDao;
    }

    public OrganizationDao getOrganizationDao() {
        return organizationDao;
    }

}
