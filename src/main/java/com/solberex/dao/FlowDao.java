/*
 * Maps Flow objects to and from rows of the FLOW table through greenDAO's AbstractDao, with the
 * _id column as a Long primary key. createTable and dropTable issue the DDL. The two bindValues
 * overloads copy an entity's thirteen fields into a prepared statement, and the readEntity
 * overloads copy a cursor row into a new or existing Flow. After an insert, updateKeyAfterInsert
 * writes the database row id back into the entity. Property ordinals, cursor offsets and bind
 * indexes minus one must stay aligned across all these methods.
 */
package com.solberex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solberex.entity.Flow;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FLOW".
 */
public class FlowDao extends AbstractDao<Flow, Long> {

    public static final String TABLENAME = "FLOW";

    /**
     * Properties of entity Flow.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (true) and the only primitive type. As ordinal
         * 0 it is read at offset + 0 and bound at index 1.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property WjfUserId = new Property(1, Long.class, "wjfUserId", false, "WJF_USER_ID");
        public final static Property AccountId = new Property(2, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property CompanyName = new Property(3, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property RecordDate = new Property(4, String.class, "recordDate", false, "RECORD_DATE");
        public final static Property RecordType = new Property(5, String.class, "recordType", false, "RECORD_TYPE");
        public final static Property RecordMonth = new Property(6, String.class, "recordMonth", false, "RECORD_MONTH");
        /**
         * AMOUNT is a Double in a REAL column, while BALANCE below is a Long in an INTEGER column,
         * so a balance can only hold whole numbers.
         */
        public final static Property Amount = new Property(7, Double.class, "amount", false, "AMOUNT");
        public final static Property Balance = new Property(8, Long.class, "balance", false, "BALANCE");
        public final static Property CreatedTime = new Property(9, Long.class, "createdTime", false, "CREATED_TIME");
        public final static Property UpdatedTime = new Property(10, Long.class, "updatedTime", false, "UPDATED_TIME");
        public final static Property TaskId = new Property(11, String.class, "taskId", false, "TASK_ID");
        public final static Property RecordChar = new Property(12, String.class, "recordChar", false, "RECORD_CHAR");
    }


    /**
     * Builds the DAO from a config alone, with no session attached.
     */
    public FlowDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor DaoSession calls with its cloned config.
     */
    public FlowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS when asked, so creating over an existing table does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY NOT NULL, which in SQLite makes it an alias for the row id;
        // that is why updateKeyAfterInsert can use the insert's row id as the key. All other
        // columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FLOW\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"WJF_USER_ID\" INTEGER," + // 1: wjfUserId
                "\"ACCOUNT_ID\" TEXT," + // 2: accountId
                "\"COMPANY_NAME\" TEXT," + // 3: companyName
                "\"RECORD_DATE\" TEXT," + // 4: recordDate
                "\"RECORD_TYPE\" TEXT," + // 5: recordType
                "\"RECORD_MONTH\" TEXT," + // 6: recordMonth
                "\"AMOUNT\" REAL," + // 7: amount
                "\"BALANCE\" INTEGER," + // 8: balance
                "\"CREATED_TIME\" INTEGER," + // 9: createdTime
                "\"UPDATED_TIME\" INTEGER," + // 10: updatedTime
                "\"TASK_ID\" TEXT," + // 11: taskId
                "\"RECORD_CHAR\" TEXT);"); // 12: recordChar
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when FLOW is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLOW\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement from the entity through greenDAO's Database wrapper; keep it
     * identical to the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Flow entity) {
        // A reused statement keeps its last bindings, and null fields here are skipped rather than
        // bound. Clearing first makes every skipped parameter NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
        // The id is a primitive long, so it is bound unconditionally; whatever value it holds,
        // including 0, is written as _id.
        stmt.bindLong(1, entity.getId());
 
        Long wjfUserId = entity.getWjfUserId();
        if (wjfUserId != null) {
            stmt.bindLong(2, wjfUserId);
        }
 
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(3, accountId);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(4, companyName);
        }
 
        String recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindString(5, recordDate);
        }
 
        String recordType = entity.getRecordType();
        if (recordType != null) {
            stmt.bindString(6, recordType);
        }
 
        String recordMonth = entity.getRecordMonth();
        if (recordMonth != null) {
            stmt.bindString(7, recordMonth);
        }
 
        Double amount = entity.getAmount();
        if (amount != null) {
            // Bound as a double to match the REAL column, with no rounding.
            stmt.bindDouble(8, amount);
        }
 
        Long balance = entity.getBalance();
        if (balance != null) {
            stmt.bindLong(9, balance);
        }
 
        Long createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindLong(10, createdTime);
        }
 
        Long updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindLong(11, updatedTime);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(12, taskId);
        }
 
        String recordChar = entity.getRecordChar();
        if (recordChar != null) {
            stmt.bindString(13, recordChar);
        }
    }

    /**
     * Same bindings as above, for a raw Android SQLiteStatement; the two overloads must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Flow entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Long wjfUserId = entity.getWjfUserId();
        if (wjfUserId != null) {
            stmt.bindLong(2, wjfUserId);
        }
 
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(3, accountId);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(4, companyName);
        }
 
        String recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindString(5, recordDate);
        }
 
        String recordType = entity.getRecordType();
        if (recordType != null) {
            stmt.bindString(6, recordType);
        }
 
        String recordMonth = entity.getRecordMonth();
        if (recordMonth != null) {
            stmt.bindString(7, recordMonth);
        }
 
        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(8, amount);
        }
 
        Long balance = entity.getBalance();
        if (balance != null) {
            stmt.bindLong(9, balance);
        }
 
        Long createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindLong(10, createdTime);
        }
 
        Long updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindLong(11, updatedTime);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(12, taskId);
        }
 
        String recordChar = entity.getRecordChar();
        if (recordChar != null) {
            stmt.bindString(13, recordChar);
        }
    }

    /**
     * Reads the key from the first column of this entity's block of columns. There is no null
     * check, since _id is NOT NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /**
     * Creates a Flow from the row starting at offset. id is read directly, and every other column
     * is checked with isNull so SQL NULL becomes a null field. For example, at offset 0 a row with
     * _id 7 and AMOUNT NULL yields id 7 and amount null.
     */
    @Override
    public Flow readEntity(Cursor cursor, int offset) {
        Flow entity = new Flow(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // wjfUserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accountId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // companyName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // recordDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // recordType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // recordMonth
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // amount
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // balance
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // createdTime
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // updatedTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // taskId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // recordChar
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing Flow from the row, nulls included, using the same
     * offsets as the constructor version.
     */
    @Override
    public void readEntity(Cursor cursor, Flow entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setWjfUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAccountId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRecordDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRecordType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRecordMonth(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAmount(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setBalance(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setCreatedTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setUpdatedTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setTaskId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRecordChar(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /**
     * The new row's id equals _id, so it is stored into the entity and returned as the key. For
     * example, an insert that yields row id 42 leaves getId() at 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(Flow entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives null; otherwise the primitive id is boxed into a Long.
     */
    @Override
    public Long getKey(Flow entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Every call throws UnsupportedOperationException, so Flow callers cannot use this method.
     */
    @Override
    public boolean hasKey(Flow entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets the base class write row data into existing Flow objects, as the
     * three-argument readEntity does.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
