package com.lanrovan.android.zenlatec.db.dbbean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps DBeanCardDetailChildListInfo to TBL_CARD_DETAIL_CHILD_LIST_INFO, keyed by Long _id.
 */
public class DBeanCardDetailChildListInfoDao extends AbstractDao<DBeanCardDetailChildListInfo, Long> {

    public static final String TABLENAME = "TBL_CARD_DETAIL_CHILD_LIST_INFO";

    /**
     * Properties of entity DBeanCardDetailChildListInfo.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Bill_child_gson = new Property(1, String.class, "bill_child_gson", false, "bill_child_gson");
    }

    public DBeanCardDetailChildListInfoDao(DaoConfig config) {
        super(config);
    }

    public DBeanCardDetailChildListInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TBL_CARD_DETAIL_CHILD_LIST_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"bill_child_gson\" TEXT);"); // 1: bill_child_gson
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TBL_CARD_DETAIL_CHILD_LIST_INFO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBeanCardDetailChildListInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bill_child_gson = entity.getBill_child_gson();
        if (bill_child_gson != null) {
            stmt.bindString(2, bill_child_gson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBeanCardDetailChildListInfo readEntity(Cursor cursor, int offset) {
        return new DBeanCardDetailChildListInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // bill_child_gson
        );
    }

    @Override
    public void readEntity(Cursor cursor, DBeanCardDetailChildListInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBill_child_gson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected Long updateKeyAfterInsert(DBeanCardDetailChildListInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBeanCardDetailChildListInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
