package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ActiveAndroid's FROM clause: where() calls are joined with AND, their arguments
 * bound as parameters.
 */
public final class From<T extends Model> {

    private final Class<T> table;
    private final boolean delete;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    From(Class<T> table, boolean delete) {
        this.table = table;
        this.delete = delete;
    }

    public From<T> where(String clause, Object... whereArgs) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        for (Object arg : whereArgs) {
            args.add(arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg));
        }
        return this;
    }

    /** The rows that match, or for a delete nothing (null) once they are removed. */
    public <R> List<R> execute() {
        String name = ActiveAndroid.tableOf(table);
        String selection = where.length() == 0 ? null : where.toString();
        String[] selectionArgs = args.toArray(new String[0]);
        if (delete) {
            ActiveAndroid.getDatabase().delete(name, selection, selectionArgs);
            return null;
        }
        List<R> rows = new ArrayList<>();
        Cursor cursor = ActiveAndroid.getDatabase().query(name, null, selection, selectionArgs, null, null, null);
        try {
            while (cursor.moveToNext()) {
                @SuppressWarnings("unchecked")
                R row = (R) Model.load(table, cursor);
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    public int count() {
        String selection = where.length() == 0 ? "" : " WHERE " + where;
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery("SELECT COUNT(*) FROM "
                + ActiveAndroid.tableOf(table) + selection, args.toArray(new String[0]));
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
