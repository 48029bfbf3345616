/*
 * Background task started from the intro screen that empties STORY, CATEGORIES, COMMENT,
 * SHOPPINGBAG, ORDERS, ORDERSHISTORY, PRODUCTS, USERDATA and TEMP02 in one transaction and leaves
 * the other tables intact. MESSAGE is also emptied once, guarded by a stored preference flag that
 * is then cleared. Errors are logged and not reported.
 */
package app.localdb;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import app.logging2.AppLog;

import app.prefs.PreferenceStore;

import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity;

public final class ClearCacheTask extends AsyncTask {

    public final IntroActivity activity;

    public PreferenceStore progress;
    public DatabaseManager database;

    public ClearCacheTask(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();

        // The store is created here in onPreExecute, before doInBackground runs, because
        // doInBackground reads it at once.
        progress = new PreferenceStore(activity);
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        try {
            // The message table is cleared only while this flag is still set
            boolean clearMessages = progress.getBoolean("170531_Message", true);
            database = (new AppDatabase(activity)).open();
            database.database.beginTransaction();
            database.clearTable("STORY");
            database.clearTable("CATEGORIES");

            database.clearTable("COMMENT");
            database.clearTable("SHOPPINGBAG");
            database.clearTable("ORDERS");
            database.clearTable("ORDERSHISTORY");
            database.clearTable("PRODUCTS");
            database.clearTable("USERDATA");
            database.clearTable("TEMP02");
            if (clearMessages) {
                database.clearTable("MESSAGE");
                // This preference write is not part of the SQLite transaction, so the flag stays
                // false even if the transaction is later rolled back.
                progress.putBoolean("170531_Message", false);
            }
            database.database.setTransactionSuccessful();
        } catch (Exception e) {
            AppLog.logError(e);
        } finally {
            // Commits when setTransactionSuccessful was reached and otherwise rolls back; the null
            // checks skip a manager whose open failed.
            if (database != null) {
                SQLiteDatabase sqLiteDatabase = database.database;
                if (sqLiteDatabase != null) {
                    if (sqLiteDatabase.inTransaction()) {
                        database.database.endTransaction();
                    }
                }
            }

        }
        try {
            if (database != null) {

                database.close();

            }

            database = null;

        } catch (Exception e) {
            AppLog.logError(e);
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object o) {
        super.onPostExecute((Void) o);
    }


}
