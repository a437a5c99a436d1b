/*
 * Reads and writes bank contact rows through the greenDAO DAO of the current DaoSession. At
 * construction it registers with the database client and takes the client's session. Each later
 * onChanged call replaces that session, so every DAO lookup uses whichever session was delivered
 * last. Integer keys are shifted by a fixed offset to form primary keys. The list queries filter
 * by bank name or icon id, keep contact types 1, 2 and the caller's SIM type, and sort the
 * results.
 */
package com.lanrovan.android.zenlatec.db;

import com.lanrovan.android.zenlatec.db.database.DAMOnDaoSessionChangListener;
import com.lanrovan.android.zenlatec.db.database.DatabaseClient;
import com.lanrovan.android.zenlatec.db.dbbean.DAMDBeanBankContactInfo;
import com.lanrovan.android.zenlatec.db.dbbean.DBeanBankContactInfoDao;
import com.lanrovan.android.zenlatec.db.dbbean.DaoSession;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

/**
 * 获取银行对应联系方式信息
 */
public class DAMProfileBank implements DAMOnDaoSessionChangListener {

  private DatabaseClient mClient;
  /**
   * Every getDao call goes through this field, so it must be set before any read or write.
   */
  private DaoSession mDaoSession;
  /**
   * Added to every int key to form the row id; for example, key 3 is stored and loaded at id 5003.
   */
  private static final long ID_OFFSET = 5000;

  /**
   * Registering before pulling the session means any session delivered later through onChanged
   * also reaches this instance.
   */
  public DAMProfileBank(DatabaseClient clientImp) {
    this.mClient = DAMStrUtils.checkNotNull(clientImp);
    mClient.addOnDaoSessionChangListener(this);
    onChanged(mClient.getDaoSession());
  }

  @Override
  public void onChanged(DaoSession daoSession) {
    this.mDaoSession = DAMStrUtils.checkNotNull(daoSession);
  }

  @Override
  protected void finalize() throws Throwable {
    // Removes this instance from the client's listener list before finalization continues.
    mClient.removeOnDaoSessionChangListener(this);
    super.finalize();
  }

  private DBeanBankContactInfoDao getDao() {
    return mDaoSession.getDBeanBankContactInfoDao();
  }

  /**
   * 获取银行名称
   *
   * @param key  给类似枚举就行了
   * @param defaultValue 默认值
   * @return 如果存储过这个值，则返回这个值，否则返回默认值。
   */
  public String getBankName(int key, String defaultValue) {
    // For example, key 12 loads primary key 5012, and a missing row yields defaultValue.
    long primaryKey = key + ID_OFFSET;
    DAMDBeanBankContactInfo bean = getDao().load(primaryKey);
    return bean == null ? defaultValue : bean.getBank_name();
  }

  /**
   * 获取银行联系信息（返回的是记录中的银行名称）
   *
   * @param key  给类似枚举就行了
   * @param defaultValue 默认值
   * @return 如果存储过这个值，则返回这个值，否则返回默认值。
   */
  public String getBankContact(int key, String defaultValue) {
    long primaryKey = key + ID_OFFSET;
    DAMDBeanBankContactInfo bean = getDao().load(primaryKey);
    // Performs the same lookup and returns the same field as getBankName, so both methods give the
    // same value for a key.
    return bean == null ? defaultValue : bean.getBank_name();
  }


  public List<DAMDBeanBankContactInfo> getBankDBean(String key, int currentSimCardType) {
    QueryBuilder<DAMDBeanBankContactInfo> builder = getDao().queryBuilder();
    // The bank name is bound as a parameter, while the SIM type is concatenated into the SQL text.
    // For example, SIM type 3 admits contact types 1, 2 and 3, with lower types first and then
    // lower contact order.
    return builder.where(new WhereCondition.StringCondition("bank_name = ?" + " AND (bank_contact_type = 1 OR bank_contact_type = 2 OR bank_contact_type = " +
            currentSimCardType + ") order by bank_contact_type ASC,bank_contact_order ASC", String.valueOf(key)))
            .list();
  }

  public boolean isExist(String key) {
    QueryBuilder<DAMDBeanBankContactInfo> builder = getDao().queryBuilder();
    // When DAMStrUtils.isEmpty reports the key as empty, an empty string is bound in its place.
    List<DAMDBeanBankContactInfo> matches =
        builder.where(new WhereCondition.StringCondition("bank_name = ?", DAMStrUtils.isEmpty(key) ? "" : key))
            .list();
    return matches.size() > 0;
  }

  public List<DAMDBeanBankContactInfo> getBankDBeanById(String bankIconId, int currentSimCardType) {
    QueryBuilder<DAMDBeanBankContactInfo> builder = getDao().queryBuilder();
    // Uses the same type filter and ordering as getBankDBean, but matches on the icon id column
    // instead of the bank name.
    return builder.where(new WhereCondition.StringCondition("bank_icon_id = ?" + " AND (bank_contact_type = 1 OR bank_contact_type = 2 OR bank_contact_type = " +
            currentSimCardType + ") order by bank_contact_type ASC,bank_contact_order ASC", String.valueOf(bankIconId)))
            .list();
  }

  public List<DAMDBeanBankContactInfo> getAllBankBean() {
    QueryBuilder<DAMDBeanBankContactInfo> builder = getDao().queryBuilder();
    // The builder has no condition, so every stored row is returned.
    return builder.list();
  }

  /**
   * 保存银行联系方式信息
   *
   */
  public void putBankDBean(int key, String bankName, String bank_contact_desc, int bank_contact_type, String bank_tel, String bank_sms_content,
                           Integer bank_order, Integer bank_contact_order, Integer bank_icon_id) {
    // Because the offset id is used with insertOrReplace, saving the same key twice overwrites the
    // row and leaves one record.
    long primaryKey = key + ID_OFFSET;
    DAMDBeanBankContactInfo bean =
        new DAMDBeanBankContactInfo(primaryKey, bankName, bank_contact_desc, bank_contact_type, bank_tel, bank_sms_content, bank_order,
            bank_contact_order, bank_icon_id);
    getDao().insertOrReplace(bean);
  }

  /**
   * 删除某个Key值对应的记录
   *
   */
  public void delete(int key) {
    // Deletes by the offset id, so delete(3) removes the row saved with key 3.
    long primaryKey = key + ID_OFFSET;
    getDao().deleteByKey(primaryKey);
  }
}
