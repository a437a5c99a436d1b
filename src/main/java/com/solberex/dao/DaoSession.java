/*
 * Builds one DAO per entity type over a shared database and registers each DAO with the base
 * session, so lookups by entity class reach it. The constructor clones every DaoConfig from the
 * supplied map before setting up its identity scope, so these caches belong to this session and
 * not to the shared map entries. Configs must be ready before the DAOs that take them are built,
 * and DAOs must exist before they are registered. clear() empties these per-session caches and
 * leaves stored rows untouched.
 */
package com.solberex.dao;

import com.solberex.entity.Account;
import com.solberex.entity.Address;
import com.solberex.entity.City;
import com.solberex.entity.Flow;
import com.solberex.entity.FundOrganization;
import com.solberex.entity.Organization;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies; clear() reaches the identity scopes through these fields.
     */
    private final DaoConfig cityDaoConfig;
    private final DaoConfig accountDaoConfig;
    private final DaoConfig flowDaoConfig;
    private final DaoConfig organizationDaoConfig;
    private final DaoConfig addressDaoConfig;
    private final DaoConfig fundOrganizationDaoConfig;

    /**
     * One DAO per entity, built once in the constructor and handed out by the getters below.
     */
    private final CityDao cityDao;
    private final AccountDao accountDao;
    private final FlowDao flowDao;
    private final OrganizationDao organizationDao;
    private final AddressDao addressDao;
    private final FundOrganizationDao fundOrganizationDao;

    /**
     * The map must hold a config for each of the six DAO classes. If one is missing, get returns
     * null and the clone call throws a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // type selects the identity scope kind. The clone keeps this session's scope apart from
        // other sessions built from the same map.
        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        flowDaoConfig = daoConfigMap.get(FlowDao.class).clone();
        flowDaoConfig.initIdentityScope(type);

        organizationDaoConfig = daoConfigMap.get(OrganizationDao.class).clone();
        organizationDaoConfig.initIdentityScope(type);

        addressDaoConfig = daoConfigMap.get(AddressDao.class).clone();
        addressDaoConfig.initIdentityScope(type);

        fundOrganizationDaoConfig = daoConfigMap.get(FundOrganizationDao.class).clone();
        fundOrganizationDaoConfig.initIdentityScope(type);

        // Passing this links each DAO back to the session that owns it.
        cityDao = new CityDao(cityDaoConfig, this);
        accountDao = new AccountDao(accountDaoConfig, this);
        flowDao = new FlowDao(flowDaoConfig, this);
        organizationDao = new OrganizationDao(organizationDaoConfig, this);
        addressDao = new AddressDao(addressDaoConfig, this);
        fundOrganizationDao = new FundOrganizationDao(fundOrganizationDaoConfig, this);

        // Registration maps each entity class to its DAO, so base-session methods given an entity
        // can pick the matching DAO.
        registerDao(City.class, cityDao);
        registerDao(Account.class, accountDao);
        registerDao(Flow.class, flowDao);
        registerDao(Organization.class, organizationDao);
        registerDao(Address.class, addressDao);
        registerDao(FundOrganization.class, fundOrganizationDao);
    }
    
    /**
     * Drops cached entities from all six identity scopes, so later reads build new objects from
     * the database; rows in the tables are unchanged.
     */
    public void clear() {
        cityDaoConfig.clearIdentityScope();
        accountDaoConfig.clearIdentityScope();
        flowDaoConfig.clearIdentityScope();
        organizationDaoConfig.clearIdentityScope();
        addressDaoConfig.clearIdentityScope();
        fundOrganizationDaoConfig.clearIdentityScope();
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public FlowDao getFlowDao() {
        return flowDao;
    }

    public OrganizationDao getOrganizationDao() {
        return organizationDao;
    }

    public AddressDao getAddressDao() {
        return addressDao;
    }

    public FundOrganizationDao getFundOrganizationDao() {
        return fundOrganizationDao;
    }

}
