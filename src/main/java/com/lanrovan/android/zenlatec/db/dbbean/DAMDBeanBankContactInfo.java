/*
 * Plain entity holding one row of table TBL_BANK_CONTACT_INFO as mapped by
 * DBeanBankContactInfoDao. The DAO's readEntity builds it through the nine-argument constructor or
 * its setters, and bindValues reads its getters in column order when writing. The getters and
 * setters do no checking. bank_name and bank_contact_desc back NOT NULL columns and are bound with
 * bindString, which rejects null, so both must be set before an insert or update.
 */
package com.lanrovan.android.zenlatec.db.dbbean;

public class DAMDBeanBankContactInfo {

    /**
     * Null until the row is stored; bindValues then leaves the key unbound so SQLite assigns one,
     * and updateKeyAfterInsert writes that row id back here.
     */
    private Long id;
    /** Not-null value. */
    private String bank_name;
    /** Not-null value. */
    private String bank_contact_desc;
    /**
     * Primitive because the column is INTEGER NOT NULL, so it can never be null; an entity built
     * without setting it stores 0.
     */
    private int bank_contact_type;
    private String bank_tel;
    private String bank_sms_content;
    /**
     * This and the other boxed or nullable fields round-trip null: bindValues skips binding them,
     * which stores NULL, and readEntity turns NULL back into null.
     */
    private Integer bank_order;
    private Integer bank_contact_order;
    private Integer bank_icon_id;

    public DAMDBeanBankContactInfo() {
    }

    /**
     * Leaves bank_name and bank_contact_desc null, so they must be set before the entity is saved.
     */
    public DAMDBeanBankContactInfo(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the cursor offsets 0 to 8 that readEntity passes in.
     */
    public DAMDBeanBankContactInfo(Long id, String bank_name, String bank_contact_desc, int bank_contact_type, String bank_tel, String bank_sms_content, Integer bank_order, Integer bank_contact_order, Integer bank_icon_id) {
        this.id = id;
        this.bank_name = bank_name;
        this.bank_contact_desc = bank_contact_desc;
        this.bank_contact_type = bank_contact_type;
        this.bank_tel = bank_tel;
        this.bank_sms_content = bank_sms_content;
        this.bank_order = bank_order;
        this.bank_contact_order = bank_contact_order;
        this.bank_icon_id = bank_icon_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getBank_name() {
        return bank_name;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    /** Not-null value. */
    public String getBank_contact_desc() {
        return bank_contact_desc;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setBank_contact_desc(String bank_contact_desc) {
        this.bank_contact_desc = bank_contact_desc;
    }

    public int getBank_contact_type() {
        return bank_contact_type;
    }

    public void setBank_contact_type(int bank_contact_type) {
        this.bank_contact_type = bank_contact_type;
    }

    public String getBank_tel() {
        return bank_tel;
    }

    public void setBank_tel(String bank_tel) {
        this.bank_tel = bank_tel;
    }

    public String getBank_sms_content() {
        return bank_sms_content;
    }

    public void setBank_sms_content(String bank_sms_content) {
        this.bank_sms_content = bank_sms_content;
    }

    public Integer getBank_order() {
        return bank_order;
    }

    public void setBank_order(Integer bank_order) {
        this.bank_order = bank_order;
    }

    public Integer getBank_contact_order() {
        return bank_contact_order;
    }

    public void setBank_contact_order(Integer bank_contact_order) {
        this.bank_contact_order = bank_contact_order;
    }

    public Integer getBank_icon_id() {
        return bank_icon_id;
    }

    public void setBank_icon_id(Integer bank_icon_id) {
        this.bank_icon_id = bank_icon_id;
    }

}
