/*
 * Background lookup of stored text in TEMP02. doInBackground opens the database, selects rows
 * whose IDUS_create equals the first key and returns the IDUS_contents of the last row.
 * onPostExecute then hands the text to the callback's handler as Result2.Success, or a Failure
 * when nothing was found or an error occurred.
 */
package app.localdb;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import app.callback3.TaskHolder;

import app.logging2.AppLog;

import app.order.web.ActionHandler;

import app.util.Result2;

import java.util.ArrayList;
import java.util.HashMap;

public final class LoadContentsTask extends AsyncTask {
    public final Context context;
    public final TaskHolder callback;

    public LoadContentsTask(Context context, TaskHolder callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Only the first key is used; String.valueOf turns a null key into the text "null".
        String[] keys = (String[]) params;
        String contents = null;
        DatabaseManager manager = null;

        ArrayList rows;
        try {
            new ArrayList();
            manager = (new AppDatabase(this.context)).open();
            manager.database.beginTransaction();
            String[] columns = TableColumns.temp02Columns;
            // sqlEscapeString quotes the key and doubles any inner quote, so "a'b" gives the
            // clause IDUS_create='a''b'.
            rows = manager.queryRows("IDUS_create=" + DatabaseUtils.sqlEscapeString(String.valueOf(keys[0])), columns);
            manager.database.setTransactionSuccessful();
        }
        catch ( Exception e) {
            AppLog.logError(e);
            // A null row list leads to null contents and so to a Failure in onPostExecute.
            rows = null;
        } finally {
            if (manager != null) {
                SQLiteDatabase db = manager.database;
                if (db != null && db.inTransaction()) {
                    manager.database.endTransaction();
                }
            }
        }

        if (manager != null) {
            try {
                manager.close();
            } catch (Exception e) {
                AppLog.logError(e);
                // A failed close also discards the rows, turning a found value into a Failure.
                rows = null;
            }
        }

        // The contents of the last matching row are returned
        if (rows != null) {
            if (rows.size() > 0) {
                for (int i = 0; i < rows.size(); i++) {
                    contents = (String) ((HashMap) rows.get(i)).get("IDUS_contents");
                }
            }
        }

        return contents;
    }

    @Override
    public final void onPostExecute(Object result) {

        String contents = (String) result;
        ActionHandler handler = callback.source;
        super.onPostExecute(contents);
        // Runs on the main thread. Null contents means no matching row, no IDUS_contents value, or
        // an error above.
        if (contents != null) {
            handler.invoke(new Result2.Success<>(contents));
            return;
        }
        handler.invoke(new Result2.Failure<>(new IllegalStateException("No stored contents for the key")));
    }
}
