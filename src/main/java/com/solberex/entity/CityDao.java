/*
 * Maps City objects to and from rows of the CITY table. The static methods create or drop the
 * table. The two bindValues overloads copy an entity's twelve fields into statement parameters 1
 * to 12, and the readEntity methods copy cursor columns back into an entity. The table has no
 * primary key and the key type is Void, so every key method returns null or false. Column order in
 * the CREATE statement, bind indices, cursor offsets and Property ordinals must stay aligned, so a
 * new column means changing all four together.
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
 * Void as the key type goes with the lack of any PRIMARY KEY column: ID is an ordinary nullable
 * INTEGER column, not an identity for the row.
 */
public class CityDao extends AbstractDao<City, Void> {

    /**
     * Must match the quoted "CITY" literal written into createTable and dropTable, which build
     * their SQL without this constant.
     */
    public static final String TABLENAME = "CITY";

    public CityDao(DaoConfig config) {
        super(config);
    }

    /**
     * This is the constructor DaoSession uses; the single-argument form builds the DAO without a
     * session.
     */
    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement leaves an existing CITY table untouched; without it,
     * creating over an existing table is an SQL error. Column positions here fix the numbering
     * used below, e.g. AREA_NAME is the 5th column, so it is bound at index 5 and read at offset +
     * 4.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.a("CREATE TABLE " + constraint + "\"CITY\" (" + "\"ID\" INTEGER," + "\"VERSION\" INTEGER,"
                + "\"AREA_ORDER\" INTEGER,"
                + "\"FIRST_LETTER\" TEXT," + "\"AREA_NAME\" TEXT," + "\"AREA_PINYIN\" TEXT,"
                + "\"ABBRE_AREA_NAME\" TEXT,"
                + "\"CITY_CODE\" TEXT," + "\"PROVINCE_CODE\" TEXT," + "\"CREATED_TIME\" INTEGER,"
                + "\"UPDATED_TIME\" INTEGER," + "\"HOT_SPOT\" INTEGER);");
    }

    /**
     * With ifExists false the DROP statement fails when CITY is absent; with true it does nothing
     * in that case.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"";
        db.a(sql);
    }

    /**
     * Mirrors the SQLiteStatement overload below field for field, with the same indices and the
     * same 1/0 encoding for hotSpot; a null field gets no call at all.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        stmt.d();

        Integer id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }

        Integer version = entity.getVersion();
        if (version != null) {
            stmt.a(2, version);
        }

        Integer areaOrder = entity.getAreaOrder();
        if (areaOrder != null) {
            stmt.a(3, areaOrder);
        }

        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.a(4, firstLetter);
        }

        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.a(5, areaName);
        }

        String areaPinyin = entity.getAreaPinyin();
        if (areaPinyin != null) {
            stmt.a(6, areaPinyin);
        }

        String abbreAreaName = entity.getAbbreAreaName();
        if (abbreAreaName != null) {
            stmt.a(7, abbreAreaName);
        }

        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.a(8, cityCode);
        }

        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.a(9, provinceCode);
        }

        Long createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.a(10, createdTime);
        }

        Long updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.a(11, updatedTime);
        }

        // SQLite has no boolean column type, so true is stored as 1 and false as 0; readEntity
        // turns any non-zero value back into true.
        Boolean hotSpot = entity.getHotSpot();
        if (hotSpot != null) {
            stmt.a(12, hotSpot ? 1L : 0L);
        }
    }

    /**
     * Binds by 1-based index in CREATE TABLE column order; Integer fields widen to long for
     * bindLong.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        // If the same statement is bound again, clearing first keeps an earlier entity's value
        // from surviving in a parameter this entity leaves null, because an unbound parameter is
        // NULL.
        stmt.clearBindings();
 
        // id is an ordinary column here, so a null id is stored as NULL and no value is assigned
        // by SQLite.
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
            stmt.bindLong(12, hotSpot ? 1L : 0L);
        }
    }

    /**
     * There is no key column, so the cursor and offset are ignored and no key is produced.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * offset is the cursor column where CITY's first column sits, so the fields come from offset
     * through offset + 11. Each isNull check keeps a SQL NULL as a Java null instead of whatever
     * getInt or getString would return for it. For hotSpot, a stored 1 gives true, 0 gives false
     * and NULL gives null.
     */
    @Override
    public City readEntity(Cursor cursor, int offset) {
        City entity = new City(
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

    /**
     * Refreshes an existing instance in place, with the same offsets and null handling as the
     * constructor path above; every field is overwritten, including with null.
     */
    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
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
        entity.setHotSpot(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
    }

    /**
     * With no key column there is nothing to copy back into the entity, so rowId is discarded and
     * no key is returned.
     */
    @Override
    protected final Void updateKeyAfterInsert(City entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Returns null for every entity, matching the Void key type.
     */
    @Override
    public Void getKey(City entity) {
        return null;
    }

    /**
     * Reports every entity as keyless, even one whose id field is set, because ID is not a key
     * column.
     */
    @Override
    public boolean hasKey(City entity) {
        return false;
    }

    /**
     * true goes with the in-place readEntity(Cursor, City, int) above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each Property gives its ordinal (the same position readEntity adds to offset), Java type,
     * field name, a primary-key flag and a column name; every flag is false, in line with the
     * table having no key.
     */
    public static class Properties {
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
         * Typed Boolean although the column is INTEGER; the 1/0 mapping lives in bindValues and
         * readEntity.
         */
        public final static Property HotSpot = new Property(11, Boolean.class, "hotSpot", false, "HOT_SPOT");
    }

}
