/*
 * Stores and reads one JSON string per bill child list, keyed by a long id that is used directly
 * as the primary key. Like the bank store, it registers with the database client and takes its
 * session at construction. Any later onChanged call replaces the session used for DAO lookups, and
 * the instance unregisters when finalized.
 */
package com.lanrovan.android.zenlatec.db;

import com.lanrovan.android.zenlatec.db.database.DAMOnDaoSessionChangListener;
import com.lanrovan.android.zenlatec.db.database.DatabaseClient;
import com.lanrovan.android.zenlatec.db.dbbean.DBeanCardDetailChildListInfo;
import com.lanrovan.android.zenlatec.db.dbbean.DBeanCardDetailChildListInfoDao;
import com.lanrovan.android.zenlatec.db.dbbean.DaoSession;
import com.lanrovan.lib.extension.util.StrongUtils;

public class DAMProfileCardListChildList implements DAMOnDaoSessionChangListener {

  private DatabaseClient mClient;
  private DaoSession mDaoSession;
  private static final long ID_OFFSET = 15000;

  public DAMProfileCardListChildList(DatabaseClient clientImp) {
    this.mClient = StrongUtils.checkNotNull(clientImp);
    mClient.addOnDaoSessionChangListener(this);
    onChanged(clientImp.getDaoSession());
  }

  @Override
  protected void finalize() throws Throwable {
    mClient.removeOnDaoSessionChangListener(this);
    super.finalize();
  }

  private DBeanCardDetailChildListInfoDao getDao() {
    return mDaoSession.getDBeanCardDetailChildListInfoDao();
  }

  @Override
  public void onChanged(DaoSession daoSession) {
    this.mDaoSession = StrongUtils.checkNotNull(daoSession);
  }

  /**
   * 获取账单子列表的Gson数据
   * @param key  给类似枚举就行了
   * @param defaultValue 默认值
   * @return 如果存储过这个值，则返回这个值，否则返回默认值。
   */
  public String getGson(long key, String defaultValue) {
    // No offset is applied here; the key given is the primary key.
    long primaryKey = key;
    Object bean = getDao().load(primaryKey);
    // The loaded object is cast to the entity type only when a row exists; otherwise defaultValue
    // is returned.
    return bean == null ? defaultValue : ((DBeanCardDetailChildListInfo)bean).getBill_child_gson();
  }

  /**
   * 保存账单子列表的Gson数据
   */
  public void putGson(long key, String value) {
    long primaryKey = key;
    DBeanCardDetailChildListInfo bean = new DBeanCardDetailChildListInfo(primaryKey, value);
    // Replaces any row that already has the same id.
    getDao().insertOrReplace(bean);
  }

  /**
   * 删除某个Key值对应的记录
   */
  public void delete(int key) {
    // The int key widens to long, so delete(7) removes the row stored by putGson(7, ...).
    long primaryKey = key;
    getDao().deleteByKey(primaryKey);
  }
}
