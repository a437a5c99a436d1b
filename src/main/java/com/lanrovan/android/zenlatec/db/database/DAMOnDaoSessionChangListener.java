/*
 * Callback that receives a DaoSession; each store calls it with the client's session when
 * constructed.
 */
package com.lanrovan.android.zenlatec.db.database;

import com.lanrovan.android.zenlatec.db.dbbean.DaoSession;

public interface DAMOnDaoSessionChangListener {

  /**
   * DaoSession 变更回调
   */
  void onChanged(DaoSession daoSession);
}
