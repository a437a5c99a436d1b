package com.jalvotra.point.data;

/**
 * One row of TBL_UNIQUE_VISITOR: a visit event kept until it is uploaded.
 */
public class DBUniqueVisitor {
    public static final String TABLE_NAME = "TBL_UNIQUE_VISITOR";

    public long id;
    public String userName;
    public String eventCode;
    public long eventTime;

    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS TBL_UNIQUE_VISITOR ("
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "'user_name' TEXT,"
                + "'event_code' TEXT NOT NULL ,"
                + "'event_time' INTEGER NOT NULL);";
    }
}
