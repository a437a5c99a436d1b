package com.jalvotra.point.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The point SDK's database: BI actions and visit events waiting for upload.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    public DataBaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DBUserAction.createTableSql());
        db.execSQL(DBUniqueVisitor.createTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public synchronized void insertAction(DBUserAction action) {
        ContentValues values = new ContentValues();
        values.put("key", action.key);
        values.put("info", action.parameter);
        values.put("time", action.time);
        values.put("uid", action.uid);
        getWritableDatabase().insert(DBUserAction.TABLE_NAME, null, values);
    }

    public synchronized List<DBUserAction> queryActions() {
        List<DBUserAction> actions = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(DBUserAction.TABLE_NAME,
                new String[]{"_id", "key", "info", "time", "uid"}, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                DBUserAction action = new DBUserAction();
                action.rowId = cursor.getLong(0);
                action.key = cursor.getInt(1);
                action.parameter = cursor.getString(2);
                action.time = cursor.getLong(3);
                action.uid = cursor.getLong(4);
                actions.add(action);
            }
        } finally {
            cursor.close();
        }
        return actions;
    }

    /**
     * Deletes the uploaded actions: every row up to and including lastId.
     */
    public synchronized void deleteActions(long lastId) {
        getWritableDatabase().delete(DBUserAction.TABLE_NAME, "_id <= ?",
                new String[]{String.valueOf(lastId)});
    }

    public synchronized void saveUniqueVisitor(DBUniqueVisitor visitor) {
        ContentValues values = new ContentValues();
        values.put("user_name", visitor.userName);
        values.put("event_code", visitor.eventCode);
        values.put("event_time", visitor.eventTime);
        getWritableDatabase().insert(DBUniqueVisitor.TABLE_NAME, null, values);
    }

    public synchronized List<DBUniqueVisitor> getUniqueVisitors() {
        List<DBUniqueVisitor> visitors = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(DBUniqueVisitor.TABLE_NAME,
                new String[]{"_id", "user_name", "event_code", "event_time"}, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                DBUniqueVisitor visitor = new DBUniqueVisitor();
                visitor.id = cursor.getLong(0);
                visitor.userName = cursor.getString(1);
                visitor.eventCode = cursor.getString(2);
                visitor.eventTime = cursor.getLong(3);
                visitors.add(visitor);
            }
        } finally {
            cursor.close();
        }
        return visitors;
    }

    /**
     * Deletes the uploaded visits: every row up to and including lastId.
     */
    public synchronized void deleteUniqueVisitors(long lastId) {
        getWritableDatabase().delete(DBUniqueVisitor.TABLE_NAME, "_id <= ?",
                new String[]{String.valueOf(lastId)});
    }
}
