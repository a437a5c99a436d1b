/*
 * Row model for the user action log table: createTableSql gives the table's schema, the public
 * fields carry one row, and compareTo orders rows by rowId with the newest first, so sorting a
 * list puts the highest id at index 0.
 */
package com.jalvotra.point.data;

public class DBUserAction implements Comparable{

    public static final String TABLE_NAME = "TBL_USER_ACTION_LOG";


    public int key;
    /**行为日志信息*/
    public String parameter;
    /**时间戳*/
    public long time;
    /**用户uid*/
    public long uid;
    /**自增长主键*/
    public long rowId;

    public static String createTableSql(){
        return "CREATE TABLE IF NOT EXISTS TBL_USER_ACTION_LOG ("
                          +"'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"
                          +"'key' INTEGER NOT NULL ,"
                          +"'info' TEXT,"
                          +"'time' INTEGER NOT NULL ,"
                          +"'uid' INTEGER);";
    }

    @Override
    public String toString() {
        return "DBUserAction{" +
                "key=" + key +
                ", parameter='" + parameter + '\'' +
                ", time=" + time +
                ", uid=" + uid +
                ", id=" + rowId +
                '}';
    }

    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public int compareTo(Object another) {
        return compareById((DBUserAction)another);
    }
    public int compareById(DBUserAction another) {
        // Descending by rowId: with ids 5 and 9, 9 sorts first. Equal ids return 1 rather than 0.
        return rowId>another.rowId?-1:1;
    }
}
