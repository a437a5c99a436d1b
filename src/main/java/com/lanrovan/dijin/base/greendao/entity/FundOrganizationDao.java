package com.lanrovan.dijin.base.greendao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps FundOrganization rows to the FUND_ORGANIZATION table.
 */
public class FundOrganizationDao extends AbstractDao<FundOrganization, Long> {

    public static final String TABLENAME = "FUND_ORGANIZATION";

    /**
     * Properties of entity FundOrganization.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrganizationId = new Property(1, String.class, "organizationId", false, "ORGANIZATION_ID");
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property ServicePhone = new Property(3, String.class, "servicePhone", false, "SERVICE_PHONE");
        public final static Property RegionId = new Property(4, String.class, "regionId", false, "REGION_ID");
        public final static Property OrganizationName = new Property(5, String.class, "organizationName", false, "ORGANIZATION_NAME");
        public final static Property RegionName = new Property(6, String.class, "regionName", false, "REGION_NAME");
        public final static Property CityCode = new Property(7, String.class, "cityCode", false, "CITY_CODE");
        public final static Property ProvinceCode = new Property(8, String.class, "provinceCode", false, "PROVINCE_CODE");
        public final static Property LoginInfo = new Property(9, String.class, "loginInfo", false, "LOGIN_INFO");
        public final static Property OrderId = new Property(10, Integer.class, "orderId", false, "ORDER_ID");
        public final static Property PinyinInitial = new Property(11, String.class, "pinyinInitial", false, "PINYIN_INITIAL");
        public final static Property Pinyin = new Property(12, String.class, "pinyin", false, "PINYIN");
        public final static Property Add = new Property(13, Integer.class, "add", false, "ADD");
        public final static Property DisplayName = new Property(14, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property DisplayNamePinyinInitial = new Property(15, String.class, "displayNamePinyinInitial", false, "DISPLAY_NAME_PINYIN_INITIAL");
        public final static Property DisplayNamePinyin = new Property(16, String.class, "displayNamePinyin", false, "DISPLAY_NAME_PINYIN");
    }

    public FundOrganizationDao(DaoConfig config) {
        super(config);
    }

    public FundOrganizationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FUND_ORGANIZATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"ORGANIZATION_ID\" TEXT," + // 1: organizationId
                "\"STATUS\" INTEGER," + // 2: status
                "\"SERVICE_PHONE\" TEXT," + // 3: servicePhone
                "\"REGION_ID\" TEXT," + // 4: regionId
                "\"ORGANIZATION_NAME\" TEXT," + // 5: organizationName
                "\"REGION_NAME\" TEXT," + // 6: regionName
                "\"CITY_CODE\" TEXT," + // 7: cityCode
                "\"PROVINCE_CODE\" TEXT," + // 8: provinceCode
                "\"LOGIN_INFO\" TEXT," + // 9: loginInfo
                "\"ORDER_ID\" INTEGER," + // 10: orderId
                "\"PINYIN_INITIAL\" TEXT," + // 11: pinyinInitial
                "\"PINYIN\" TEXT," + // 12: pinyin
                "\"ADD\" INTEGER," + // 13: add
                "\"DISPLAY_NAME\" TEXT," + // 14: displayName
                "\"DISPLAY_NAME_PINYIN_INITIAL\" TEXT," + // 15: displayNamePinyinInitial
                "\"DISPLAY_NAME_PINYIN\" TEXT);"); // 16: displayNamePinyin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUND_ORGANIZATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FundOrganization entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String organizationId = entity.getOrganizationId();
        if (organizationId != null) {
            stmt.bindString(2, organizationId);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(3, status);
        }

        String servicePhone = entity.getServicePhone();
        if (servicePhone != null) {
            stmt.bindString(4, servicePhone);
        }

        String regionId = entity.getRegionId();
        if (regionId != null) {
            stmt.bindString(5, regionId);
        }

        String organizationName = entity.getOrganizationName();
        if (organizationName != null) {
            stmt.bindString(6, organizationName);
        }

        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(7, regionName);
        }

        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(8, cityCode);
        }

        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(9, provinceCode);
        }

        String loginInfo = entity.getLoginInfo();
        if (loginInfo != null) {
            stmt.bindString(10, loginInfo);
        }

        Integer orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindLong(11, orderId);
        }

        String pinyinInitial = entity.getPinyinInitial();
        if (pinyinInitial != null) {
            stmt.bindString(12, pinyinInitial);
        }

        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(13, pinyin);
        }

        Integer add = entity.getAdd();
        if (add != null) {
            stmt.bindLong(14, add);
        }

        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(15, displayName);
        }

        String displayNamePinyinInitial = entity.getDisplayNamePinyinInitial();
        if (displayNamePinyinInitial != null) {
            stmt.bindString(16, displayNamePinyinInitial);
        }

        String displayNamePinyin = entity.getDisplayNamePinyin();
        if (displayNamePinyin != null) {
            stmt.bindString(17, displayNamePinyin);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FundOrganization entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String organizationId = entity.getOrganizationId();
        if (organizationId != null) {
            stmt.bindString(2, organizationId);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(3, status);
        }

        String servicePhone = entity.getServicePhone();
        if (servicePhone != null) {
            stmt.bindString(4, servicePhone);
        }

        String regionId = entity.getRegionId();
        if (regionId != null) {
            stmt.bindString(5, regionId);
        }

        String organizationName = entity.getOrganizationName();
        if (organizationName != null) {
            stmt.bindString(6, organizationName);
        }

        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(7, regionName);
        }

        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(8, cityCode);
        }

        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(9, provinceCode);
        }

        String loginInfo = entity.getLoginInfo();
        if (loginInfo != null) {
            stmt.bindString(10, loginInfo);
        }

        Integer orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindLong(11, orderId);
        }

        String pinyinInitial = entity.getPinyinInitial();
        if (pinyinInitial != null) {
            stmt.bindString(12, pinyinInitial);
        }

        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(13, pinyin);
        }

        Integer add = entity.getAdd();
        if (add != null) {
            stmt.bindLong(14, add);
        }

        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(15, displayName);
        }

        String displayNamePinyinInitial = entity.getDisplayNamePinyinInitial();
        if (displayNamePinyinInitial != null) {
            stmt.bindString(16, displayNamePinyinInitial);
        }

        String displayNamePinyin = entity.getDisplayNamePinyin();
        if (displayNamePinyin != null) {
            stmt.bindString(17, displayNamePinyin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FundOrganization readEntity(Cursor cursor, int offset) {
        FundOrganization entity = new FundOrganization( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FundOrganization entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrganizationId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setServicePhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegionId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrganizationName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRegionName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCityCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProvinceCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLoginInfo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOrderId(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setPinyinInitial(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPinyin(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAdd(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setDisplayName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDisplayNamePinyinInitial(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDisplayNamePinyin(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(FundOrganization entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FundOrganization entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FundOrganization entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
