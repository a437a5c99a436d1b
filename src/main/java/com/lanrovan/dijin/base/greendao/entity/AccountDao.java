package com.lanrovan.dijin.base.greendao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Account rows to the ACCOUNT table.
 */
public class AccountDao extends AbstractDao<Account, Long> {

    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IdCard = new Property(1, String.class, "idCard", false, "ID_CARD");
        public final static Property CustomerId = new Property(2, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property CustomerName = new Property(3, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property Company = new Property(4, String.class, "company", false, "COMPANY");
        public final static Property Balance = new Property(5, Double.class, "balance", false, "BALANCE");
        public final static Property DepositAmount = new Property(6, Double.class, "depositAmount", false, "DEPOSIT_AMOUNT");
        public final static Property MainAccount = new Property(7, Integer.class, "mainAccount", false, "MAIN_ACCOUNT");
        public final static Property IsDelete = new Property(8, Integer.class, "isDelete", false, "IS_DELETE");
        public final static Property UpdatedTime = new Property(9, Long.class, "updatedTime", false, "UPDATED_TIME");
        public final static Property IsOpenEyes = new Property(10, Boolean.class, "isOpenEyes", false, "IS_OPEN_EYES");
    }

    public AccountDao(DaoConfig config) {
        super(config);
    }

    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"ID_CARD\" TEXT," + // 1: idCard
                "\"CUSTOMER_ID\" TEXT," + // 2: customerId
                "\"CUSTOMER_NAME\" TEXT," + // 3: customerName
                "\"COMPANY\" TEXT," + // 4: company
                "\"BALANCE\" REAL," + // 5: balance
                "\"DEPOSIT_AMOUNT\" REAL," + // 6: depositAmount
                "\"MAIN_ACCOUNT\" INTEGER," + // 7: mainAccount
                "\"IS_DELETE\" INTEGER," + // 8: isDelete
                "\"UPDATED_TIME\" INTEGER," + // 9: updatedTime
                "\"IS_OPEN_EYES\" INTEGER);"); // 10: isOpenEyes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Account entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String idCard = entity.getIdCard();
        if (idCard != null) {
            stmt.bindString(2, idCard);
        }

        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(3, customerId);
        }

        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(4, customerName);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(5, company);
        }

        Double balance = entity.getBalance();
        if (balance != null) {
            stmt.bindDouble(6, balance);
        }

        Double depositAmount = entity.getDepositAmount();
        if (depositAmount != null) {
            stmt.bindDouble(7, depositAmount);
        }

        Integer mainAccount = entity.getMainAccount();
        if (mainAccount != null) {
            stmt.bindLong(8, mainAccount);
        }

        Integer isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindLong(9, isDelete);
        }

        Long updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindLong(10, updatedTime);
        }

        Boolean isOpenEyes = entity.getIsOpenEyes();
        if (isOpenEyes != null) {
            stmt.bindLong(11, isOpenEyes ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Account entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String idCard = entity.getIdCard();
        if (idCard != null) {
            stmt.bindString(2, idCard);
        }

        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(3, customerId);
        }

        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(4, customerName);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(5, company);
        }

        Double balance = entity.getBalance();
        if (balance != null) {
            stmt.bindDouble(6, balance);
        }

        Double depositAmount = entity.getDepositAmount();
        if (depositAmount != null) {
            stmt.bindDouble(7, depositAmount);
        }

        Integer mainAccount = entity.getMainAccount();
        if (mainAccount != null) {
            stmt.bindLong(8, mainAccount);
        }

        Integer isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindLong(9, isDelete);
        }

        Long updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindLong(10, updatedTime);
        }

        Boolean isOpenEyes = entity.getIsOpenEyes();
        if (isOpenEyes != null) {
            stmt.bindLong(11, isOpenEyes ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Account readEntity(Cursor cursor, int offset) {
        Account entity = new Account( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdCard(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCustomerId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomerName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompany(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBalance(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setDepositAmount(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setMainAccount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIsDelete(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setUpdatedTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setIsOpenEyes(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Account entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Account entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Account entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
