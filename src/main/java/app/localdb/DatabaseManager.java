/*
 * Base class that owns one SQLiteDatabase handle and its DatabaseHelper. A subclass supplies the
 * schema, open creates or reuses the handle, and clearTable, insertRow and queryRows act on it
 * until close releases both. Call open first: the other methods use database without a null check,
 * and their catch blocks only log the resulting exception. insertRow and queryRows always target
 * TEMP02.
 */
package app.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.logging2.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class DatabaseManager {
    public final Context context;

    public DatabaseHelper helper;

    public SQLiteDatabase database;

    public ArrayList<HashMap<String, String>> schema;

    public DatabaseManager(Context context1) {
        context = context1;
    }

    public abstract ArrayList<HashMap<String, String>> createSchema();

    /**
     * Does nothing unless both handles are set and the database is still open. Any exception is
     * swallowed, leaving the fields as they were when it was thrown.
     */
    public final void close() {
        if (database != null && helper != null) {
            if (database.isOpen()) {

                try {

                    helper.close();
                    helper = null;
                    database.close();
                    database = null;
                } catch (Exception e) {
                }

            }
        }

    }

    public final void clearTable(String param) {
        try {
            // An empty where clause deletes every row but keeps the table.
            database.delete(param, "", null);

        } catch (Exception e) {
            AppLog.logError(e);
        }

    }

    public final DatabaseManager open() {

        // The schema is rebuilt on every call, even when an open handle is reused.
        schema = createSchema();
        // Returns null for a missing context, a failed open or an SQLException. On success it
        // returns this, so callers can chain .database.
        if (context == null) {
            return null;
        } else {

            try {
                if (database == null || helper == null || !database.isOpen()) {
                    if (helper == null) {
                        helper = new DatabaseHelper(context,schema);
                    }
                    database = helper.getWritableDatabase();
                    if (database == null) {
                        helper = null;
                        return null;
                    }
                    if (!database.isOpen()) {
                        helper = null;
                        database = null;
                        return null;
                    }
                }
                return this;
            } catch (SQLException e) {
                helper = null;
                database = null;
                return null;
            }
        }
    }

    /**
     * Writes one TEMP02 row whose columns are the keys in keyset. A missing, null or blank value
     * becomes "", while other values are stored untrimmed; for example, {"status": "  "} stores ""
     * under status.
     */
    public final void insertRow(String[] keyset, HashMap hashMap) {
        ContentValues contentValues = new ContentValues();

        try {
            int index = 0;
            while (index < keyset.length) {
                String key = keyset[index];
                String col = (String) hashMap.get(key);
                if (col == null || "".equals(col.trim())) {
                    col = "";
                }

                contentValues.put(key, col);

                index++;
            }

            database.insert("TEMP02", null, contentValues);

        } catch (Exception e) {
            AppLog.logError(e);
        }

    }

    /**
     * Runs a DISTINCT query on TEMP02 with key as the raw where clause and maps each row to the
     * requested columns, skipping any column not in the result. No rows gives an empty list; on an
     * exception the rows read so far are returned.
     */
    public final ArrayList queryRows(String key, String[] columns) {
        ArrayList rows = new ArrayList();
        Cursor cursor = null;

        int c;
        try {
            HashMap hashMap = null;
            cursor = database.query(true, "TEMP02", null, key, null, null, null, "", null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    do {
                        hashMap = new HashMap();
                        for (c = 0; c < columns.length; ++c) {
                            int colIndex = cursor.getColumnIndex(columns[c]);
                            if (colIndex > -1) {
                                hashMap.put(columns[c], cursor.getString(colIndex));
                            }
                        }

                        rows.add(hashMap);

                    } while (cursor.moveToNext());
                } else {
                    rows = new ArrayList();
                }
            } else {
                rows = new ArrayList();
            }

        } catch (Exception e) {
            AppLog.logError(e);

            if (cursor != null) {
                cursor.close();
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return rows;
    }
}
