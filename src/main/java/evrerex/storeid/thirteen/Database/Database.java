/*
 * Wraps one SQLite file, opened at version 1 through a static helper, so every Database instance
 * reads and writes the same data. The helper defines no tables; callers create tables by name and
 * column list, insert maps of strings, and read back single rows or counts. Every read first
 * checks sqlite_master for the table, then queries it. firstRow turns the cursor's first row into
 * a map.
 */
package evrerex.storeid.thirteen.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Local SQLite store of the app. Rows travel as maps from column name to value; a table that does
 * not exist yet reads as empty.
 */
public class Database {

    /**
     * Null until setContext runs, so any method called before then fails when db() dereferences
     * it.
     */
    static SQLiteOpenHelper helper;

    /** Called once by the Application, since instances are made before an activity has a context. */
    public static void setContext(Context context) {
        // onCreate and onUpgrade are empty, so the schema comes only from createTableIfNotExists
        // calls.
        helper = new SQLiteOpenHelper(context, "store.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Asks the helper on each call. SQLiteOpenHelper opens the file on first use and returns the
     * same open database after that.
     */
    SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    public void createTableIfNotExists(String table, String[] columns) {
        // Each column string is used as written, so it may carry a type. For example, {"id", "name
        // TEXT"} on table t gives CREATE TABLE IF NOT EXISTS t (id, name TEXT).
        db().execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + TextUtils.join(", ", columns) + ")");
    }

    public void insertRow(String table, Map<String, String> row) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, String> entry : row.entrySet()) {
            values.put(entry.getKey(), entry.getValue());
        }
        db().insert(table, null, values);
    }

    public Map<String, String> fetchRow(String table, String column, String value) {
        if (!tableExists(table)) {
            return new HashMap<>();
        }
        // Only the value is bound as an argument. The first matching row is returned, or an empty
        // map when no row matches.
        return firstRow(db().rawQuery("SELECT * FROM " + table + " WHERE " + column + " = ? LIMIT 1", new String[]{value}));
    }

    public Map<String, String> fetchLastRow(String table) {
        if (!tableExists(table)) {
            return new HashMap<>();
        }
        // The highest rowid, normally the row inserted last, comes first.
        return firstRow(db().rawQuery("SELECT * FROM " + table + " ORDER BY rowid DESC LIMIT 1", null));
    }

    public long rowCount(String table) {
        return tableExists(table) ? DatabaseUtils.queryNumEntries(db(), table) : 0;
    }

    public void deleteAllRow(String table) {
        if (tableExists(table)) {
            db().delete(table, null, null);
        }
    }

    public boolean data_exists(String table) {
        // True only when the table exists and holds at least one row.
        return rowCount(table) > 0;
    }

    private boolean tableExists(String table) {
        return DatabaseUtils.longForQuery(db(), "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table}) > 0;
    }

    private Map<String, String> firstRow(Cursor cursor) {
        Map<String, String> row = new HashMap<>();
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // getString returns each column as text, and a NULL cell is put into the map as
                // null.
                row.put(cursor.getColumnName(i), cursor.getString(i));
            }
        }
        // The cursor is closed here, so callers pass it in and must not use it afterwards.
        cursor.close();
        return row;
    }
}
