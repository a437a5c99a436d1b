/*
 * Maps Flow objects to and from the FLOW table, using a primitive long id stored in the _id
 * INTEGER PRIMARY KEY column. The static methods create or drop the table. The two bindValues
 * overloads write the thirteen fields to parameters 1 to 13, and the readEntity methods read them
 * back from cursor offsets 0 to 12. After an insert, updateKeyAfterInsert copies the row id into
 * the entity; getKey reads that id from an entity and readKey reads it from a cursor. Column
 * order, bind indices, cursor offsets and Property ordinals must stay aligned.
 */
package com.solberex.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key is the _id column; the entity keeps it as a primitive long.
 */
public class FlowDao extends AbstractDao<Flow, Long> {

    /**
     * Must match the quoted "FLOW" literal in createTable and dropTable, which build their SQL
     * without this constant.
     */
    public static final String TABLENAME = "FLOW";

    public FlowDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession builds the DAO through this constructor, passing itself.
     */
    public FlowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * _id is declared INTEGER PRIMARY KEY, so it is SQLite's row id; every other column is
     * nullable. Positions set the numbering below, e.g. AMOUNT is the 8th column, bound at index 8
     * and read at offset + 7 as a double.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.a("CREATE TABLE " + constraint + "\"FLOW\" (" + "\"_id\" INTEGER PRIMARY KEY NOT NULL ,"
                + "\"WJF_USER_ID\" INTEGER,"
                + "\"ACCOUNT_ID\" TEXT," + "\"COMPANY_NAME\" TEXT," + "\"RECORD_DATE\" TEXT," + "\"RECORD_TYPE\" TEXT,"
                + "\"RECORD_MONTH\" TEXT," + "\"AMOUNT\" REAL," + "\"BALANCE\" INTEGER," + "\"CREATED_TIME\" INTEGER,"
                + "\"UPDATED_TIME\" INTEGER," + "\"TASK_ID\" TEXT," + "\"RECORD_CHAR\" TEXT);");
    }

    /**
     * With ifExists false the DROP statement fails when FLOW is absent; with true it does nothing
     * in that case.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLOW\"";
        db.a(sql);
    }

    /**
     * Mirrors the SQLiteStatement overload below: id goes to index 1 every time, then each
     * non-null field goes to its column index.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Flow entity) {
        stmt.d();
        // No null check because id is a primitive long; whatever it holds, including 0 on an
        // entity never given an id, is written as the row id.
        stmt.a(1, entity.getId());

        Long wjfUserId = entity.getWjfUserId();
        if (wjfUserId != null) {
            stmt.a(2, wjfUserId);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.a(3, accountId);
        }

        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.a(4, companyName);
        }

        String recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.a(5, recordDate);
        }

        String recordType = entity.getRecordType();
        if (recordType != null) {
            stmt.a(6, recordType);
        }

        String recordMonth = entity.getRecordMonth();
        if (recordMonth != null) {
            stmt.a(7, recordMonth);
        }

        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.a(8, amount);
        }

        Long balance = entity.getBalance();
        if (balance != null) {
            stmt.a(9, balance);
        }

        Long createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.a(10, createdTime);
        }

        Long updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.a(11, updatedTime);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.a(12, taskId);
        }

        String recordChar = entity.getRecordChar();
        if (recordChar != null) {
            stmt.a(13, recordChar);
        }
    }

    /**
     * Binds by 1-based index in CREATE TABLE column order, starting with the key.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Flow entity) {
        // If the same statement is bound again, clearing first keeps an earlier entity's value
        // from surviving in a parameter this entity leaves null, because an unbound parameter is
        // NULL.
        stmt.clearBindings();
        // Always bound, so the stored _id is the entity's current id rather than one SQLite picks.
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

        // amount is the only REAL column and is bound as a double; balance, just after it, is an
        // INTEGER column bound as a long.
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
     * _id is NOT NULL, so the key is read from the first column of the entity's block without an
     * isNull check.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * Reads thirteen columns starting at offset: id is read directly, and every other column keeps
     * a SQL NULL as null through isNull. With offset 2, for example, id comes from column 2 and
     * recordChar from column 14.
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
     * Refreshes an existing Flow in place with the same offsets, overwriting every field; nullable
     * fields are set back to null when their column is NULL.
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
     * Copies the SQLite row id into the entity so it holds its key after an insert; because _id is
     * INTEGER PRIMARY KEY, rowId equals the _id just stored, and it is returned boxed as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Flow entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields a null key rather than an exception; a non-null entity always yields
     * its boxed id, which is never null.
     */
    @Override
    public Long getKey(Flow entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Every call throws UnsupportedOperationException, whether or not the entity is null.
     */
    @Override
    public boolean hasKey(Flow entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * true goes with the in-place readEntity(Cursor, Flow, int) above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Id is the only Property flagged as a primary key, with type long.class and column _id; the
     * others are wrapper or String types. Each ordinal equals the position readEntity adds to
     * offset.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property WjfUserId = new Property(1, Long.class, "wjfUserId", false, "WJF_USER_ID");
        public final static Property AccountId = new Property(2, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property CompanyName = new Property(3, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property RecordDate = new Property(4, String.class, "recordDate", false, "RECORD_DATE");
        public final static Property RecordType = new Property(5, String.class, "recordType", false, "RECORD_TYPE");
        public final static Property RecordMonth = new Property(6, String.class, "recordMonth", false, "RECORD_MONTH");
        public final static Property Amount = new Property(7, Double.class, "amount", false, "AMOUNT");
        /**
         * Balance is typed Long and stored as INTEGER, unlike Amount just above, which is a Double
         * stored as REAL.
         */
        public final static Property Balance = new Property(8, Long.class, "balance", false, "BALANCE");
        public final static Property CreatedTime = new Property(9, Long.class, "createdTime", false, "CREATED_TIME");
        public final static Property UpdatedTime = new Property(10, Long.class, "updatedTime", false, "UPDATED_TIME");
        public final static Property TaskId = new Property(11, String.class, "taskId", false, "TASK_ID");
        public final static Property RecordChar = new Property(12, String.class, "recordChar", false, "RECORD_CHAR");
    }

}
