/*
 * Maps City objects to rows of the SQLite table CITY through greenDAO's AbstractDao contract, with
 * no primary key (key type Void). The nested Properties list gives each field an ordinal. That
 * ordinal is also the field's column position in createTable, its cursor offset in the readEntity
 * methods and, plus one, its bind index in the bindValues methods, so these four places must
 * change together. Writes go through bindValues and reads go through readEntity. The key hooks all
 * return null or false, so no City is ever tracked by key.
 */
package com.lanrovan.dijin.base.greendao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Void as the key type pairs with readKey, getKey and updateKeyAfterInsert returning null and
 * hasKey returning false, so the DAO never links an entity to a row by key.
 */
public class CityDao extends AbstractDao<City, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal. For example, AreaName has ordinal 4, is read at
         * cursor offset offset + 4 and is bound at statement index 5.
         */
        public final static Property Id = new Property(0, Integer.class, "id", false, "ID");
        public final static Property Version = new Property(1, Integer.class, "version", false, "VERSION");
        public final static Property AreaOrder = new Property(2, Integer.class, "areaOrder", false, "AREA_ORDER");
        public final static Property FirstLetter = new Property(3, String.class, "firstLetter", false, "FIRST_LETTER");
        public final static Property AreaName = new Property(4, String.class, "areaName", false, "AREA_NAME");
        public final static Property AreaPinyin = new Property(5, String.class, "areaPinyin", false, "AREA_PINYIN");
        public final static Property AbbreAreaName = new Property(6, String.class, "abbreAreaName", false, "ABBRE_AREA_NAME");
        public final static Property CityCode = new Property(7, String.class, "cityCode", false, "CITY_CODE");
        public final static Property ProvinceCode = new Property(8, String.class, "provinceCode", false, "PROVINCE_CODE");
        public final static Property CreatedTime = new Property(9, Long.class, "createdTime", false, "CREATED_TIME");
        public final static Property UpdatedTime = new Property(10, Long.class, "updatedTime", false, "UPDATED_TIME");
        /**
         * The Java type is Boolean, but the column is INTEGER, written as 1 or 0 and read back as
         * a nonzero test.
         */
        public final static Property HotSpot = new Property(11, Boolean.class, "hotSpot", false, "HOT_SPOT");
    }

    public CityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used by DaoSession, which passes its own cloned config and itself, so this DAO shares that
     * session's identity scope type.
     */
    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "CITY", so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is a plain INTEGER column with no PRIMARY KEY or UNIQUE constraint, so several rows
        // may hold the same id or a null id.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"VERSION\" INTEGER," + // 1: version
                "\"AREA_ORDER\" INTEGER," + // 2: areaOrder
                "\"FIRST_LETTER\" TEXT," + // 3: firstLetter
                "\"AREA_NAME\" TEXT," + // 4: areaName
                "\"AREA_PINYIN\" TEXT," + // 5: areaPinyin
                "\"ABBRE_AREA_NAME\" TEXT," + // 6: abbreAreaName
                "\"CITY_CODE\" TEXT," + // 7: cityCode
                "\"PROVINCE_CODE\" TEXT," + // 8: provinceCode
                "\"CREATED_TIME\" INTEGER," + // 9: createdTime
                "\"UPDATED_TIME\" INTEGER," + // 10: updatedTime
                "\"HOT_SPOT\" INTEGER);"); // 11: hotSpot
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills a statement whose placeholders follow the column order in createTable; indexes are
     * 1-based, so each one is the Properties ordinal plus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // The statement is reused across entities. Clearing first means a null field is left
        // unbound and written as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(2, version);
        }
 
        Integer areaOrder = entity.getAreaOrder();
        if (areaOrder != null) {
            stmt.bindLong(3, areaOrder);
        }
 
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(4, firstLetter);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(5, areaName);
        }
 
        String areaPinyin = entity.getAreaPinyin();
        if (areaPinyin != null) {
            stmt.bindString(6, areaPinyin);
        }
 
        String abbreAreaName = entity.getAbbreAreaName();
        if (abbreAreaName != null) {
            stmt.bindString(7, abbreAreaName);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(8, cityCode);
        }
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(9, provinceCode);
        }
 
        Long createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindLong(10, createdTime);
        }
 
        Long updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindLong(11, updatedTime);
        }
 
        Boolean hotSpot = entity.getHotSpot();
        if (hotSpot != null) {
            // true is stored as 1 and false as 0; a null hotSpot stays unbound and becomes NULL.
            stmt.bindLong(12, hotSpot ? 1L: 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement; the
     * two must keep identical indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(2, version);
        }
 
        Integer areaOrder = entity.getAreaOrder();
        if (areaOrder != null) {
            stmt.bindLong(3, areaOrder);
        }
 
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(4, firstLetter);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(5, areaName);
        }
 
        String areaPinyin = entity.getAreaPinyin();
        if (areaPinyin != null) {
            stmt.bindString(6, areaPinyin);
        }
 
        String abbreAreaName = entity.getAbbreAreaName();
        if (abbreAreaName != null) {
            stmt.bindString(7, abbreAreaName);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(8, cityCode);
        }
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(9, provinceCode);
        }
 
        Long createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindLong(10, createdTime);
        }
 
        Long updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindLong(11, updatedTime);
        }
 
        Boolean hotSpot = entity.getHotSpot();
        if (hotSpot != null) {
            stmt.bindLong(12, hotSpot ? 1L: 0L);
        }
    }

    /**
     * There is no key column, so no key is read from the cursor.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }
 
 
    /** @inheritdoc */
    @Override
    public City readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so the row may start partway into a
        // wider cursor. SQL NULL becomes a Java null, and arguments must stay in the order of the
        // City constructor. hotSpot is true for any nonzero value, so a stored 2 reads as true.
        City entity = new City( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // version
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // areaOrder
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstLetter
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // areaName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // areaPinyin
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // abbreAreaName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cityCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // provinceCode
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // createdTime
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // updatedTime
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0 // hotSpot
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // Overwrites every field of an existing instance from the cursor, including setting null
        // where a column is NULL, instead of allocating a new City.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setAreaOrder(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFirstLetter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAreaName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAreaPinyin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAbbreAreaName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCityCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProvinceCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreatedTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setUpdatedTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        // Uses the same nonzero test as the constructing readEntity, so 0 reads as false and any
        // other number as true.
        entity.setHotSpot(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(City entity, long rowId) {
        // The SQLite rowId from the insert is discarded, so the entity's id field is not set from
        // it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(City entity) {
        // Returns null for every entity, matching the Void key type.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(City entity) {
        // Reports every City as having no key.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls go ahead for City even though no key is tracked.
        return true;
    }
    
}
