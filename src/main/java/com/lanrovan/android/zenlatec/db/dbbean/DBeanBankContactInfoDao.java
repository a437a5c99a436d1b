/*
 * Maps DAMDBeanBankContactInfo objects to rows of TBL_BANK_CONTACT_INFO through greenDAO's
 * AbstractDao, which calls these hooks during inserts, updates and queries. createTable and
 * dropTable issue the DDL and are called by DaoMaster. bindValues writes an entity into a prepared
 * statement and readEntity and readKey read it back from a cursor, both going by the same column
 * order as the Properties ordinals. After an insert, updateKeyAfterInsert copies the new row id
 * into the entity so later updates and deletes find it by key.
 */
package com.lanrovan.android.zenlatec.db.dbbean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DBeanBankContactInfoDao extends AbstractDao<DAMDBeanBankContactInfo, Long> {

    public static final String TABLENAME = "TBL_BANK_CONTACT_INFO";

    /**
     * Properties of entity DAMDBeanBankContactInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's offset in a cursor row and is one less than its bind index
         * in bindValues; Id is the primary key and maps to the column named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Bank_name = new Property(1, String.class, "bank_name", false, "bank_name");
        public final static Property Bank_contact_desc = new Property(2, String.class, "bank_contact_desc", false, "bank_contact_desc");
        public final static Property Bank_contact_type = new Property(3, int.class, "bank_contact_type", false, "bank_contact_type");
        public final static Property Bank_tel = new Property(4, String.class, "bank_tel", false, "bank_tel");
        public final static Property Bank_sms_content = new Property(5, String.class, "bank_sms_content", false, "bank_sms_content");
        public final static Property Bank_order = new Property(6, Integer.class, "bank_order", false, "bank_order");
        public final static Property Bank_contact_order = new Property(7, Integer.class, "bank_contact_order", false, "bank_contact_order");
        public final static Property Bank_icon_id = new Property(8, Integer.class, "bank_icon_id", false, "bank_icon_id");
    }


    public DBeanBankContactInfoDao(DaoConfig config) {
        super(config);
    }

    public DBeanBankContactInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so calling it on a
        // database that already has the table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TBL_BANK_CONTACT_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"bank_name\" TEXT NOT NULL ," + // 1: bank_name
                "\"bank_contact_desc\" TEXT NOT NULL ," + // 2: bank_contact_desc
                "\"bank_contact_type\" INTEGER NOT NULL ," + // 3: bank_contact_type
                "\"bank_tel\" TEXT," + // 4: bank_tel
                "\"bank_sms_content\" TEXT," + // 5: bank_sms_content
                "\"bank_order\" INTEGER," + // 6: bank_order
                "\"bank_contact_order\" INTEGER," + // 7: bank_contact_order
                "\"bank_icon_id\" INTEGER);"); // 8: bank_icon_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TBL_BANK_CONTACT_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DAMDBeanBankContactInfo entity) {
        // Resets every parameter to NULL, so a nullable field skipped below is stored as NULL
        // rather than keeping a value bound earlier on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite then assigns a new row id for the
        // INTEGER PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indices start at 1, one above the Property ordinal, so bank_name with ordinal 1
        // binds at 2.
        stmt.bindString(2, entity.getBank_name());
        stmt.bindString(3, entity.getBank_contact_desc());
        // The int is widened to long, because SQLiteStatement binds only long integers.
        stmt.bindLong(4, entity.getBank_contact_type());

        String bank_tel = entity.getBank_tel();
        if (bank_tel != null) {
            stmt.bindString(5, bank_tel);
        }

        String bank_sms_content = entity.getBank_sms_content();
        if (bank_sms_content != null) {
            stmt.bindString(6, bank_sms_content);
        }

        Integer bank_order = entity.getBank_order();
        if (bank_order != null) {
            stmt.bindLong(7, bank_order);
        }

        Integer bank_contact_order = entity.getBank_contact_order();
        if (bank_contact_order != null) {
            stmt.bindLong(8, bank_contact_order);
        }

        Integer bank_icon_id = entity.getBank_icon_id();
        if (bank_icon_id != null) {
            stmt.bindLong(9, bank_icon_id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 0 the key
        // comes from column 0, and a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DAMDBeanBankContactInfo readEntity(Cursor cursor, int offset) {
        // Columns 1 to 3 are NOT NULL and are read without an isNull check; the nullable columns
        // are checked so a NULL becomes null instead of 0.
        DAMDBeanBankContactInfo entity = new DAMDBeanBankContactInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // bank_name
                cursor.getString(offset + 2), // bank_contact_desc
                cursor.getInt(offset + 3), // bank_contact_type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bank_tel
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bank_sms_content
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // bank_order
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // bank_contact_order
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // bank_icon_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DAMDBeanBankContactInfo entity, int offset) {
        // Overwrites every field of the given entity, nullable ones included, so no value from
        // before the read survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBank_name(cursor.getString(offset + 1));
        entity.setBank_contact_desc(cursor.getString(offset + 2));
        entity.setBank_contact_type(cursor.getInt(offset + 3));
        entity.setBank_tel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBank_sms_content(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBank_order(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setBank_contact_order(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setBank_icon_id(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DAMDBeanBankContactInfo entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; storing it keeps the entity's key equal to
        // its _id column.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DAMDBeanBankContactInfo entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on this table.
        return true;
    }
}
