package com.lanrovan.android.zenlatec.db.database;

import com.lanrovan.android.zenlatec.db.dbbean.DaoMaster;
import com.lanrovan.android.zenlatec.db.dbbean.DaoSession;

/**
 * The listener methods let holders of a DaoSession follow a session swap instead of keeping an old
 * one.
 */
public interface DatabaseClient {

    /**
     * 获取 DaoMaster，如果逻辑比较复杂，或者是多表查询，建议用这个对象去操作数据库
     *
     * @return DaoMaster
     */
    DaoMaster getDaoMaster();

    /**
     * 获取DaoSession，这个对象只用来操作数据。
     * 注意：DaoSession有缓存机制，如果要重置数据。必须调用 DatabaseClient#reset() 方法。
     *
     * @return DaoSession
     */
    DaoSession getDaoSession();

    /**
     * 重置数据库，这里会清空所有的数据。请非常小心调用此方法。
     */
    void reset();

    /**
     * 清空缓存 DaoSession
     */
    void clearMemory();

    /**
     * 添加  DaoSession 变更监听器。
     */
    void addOnDaoSessionChangListener(DAMOnDaoSessionChangListener listener);

    /**
     * 移除  DaoSession 变更监听器。
     */
    void removeOnDaoSessionChangListener(DAMOnDaoSessionChangListener listener);
}
