/*
 * Background task that opens the local database, deletes every row from all seventeen tables
 * inside one transaction, then closes the database. Errors are only logged, and nothing is
 * returned to the caller.
 */
package app.localdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import app.logging2.AppLog;

public final class ClearAllTablesTask extends AsyncTask {

    public final Context context;
    public DatabaseManager db;


    public ClearAllTablesTask(Context context) {
        this.context = context;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        try {

            // open can return null. The dereference that follows then throws, the catch logs it,
            // and the finally and close steps skip the null manager.
            db = (new AppDatabase(context)).open();

            // clearTable logs and swallows its own errors, so a failing delete does not stop the
            // others and the transaction is still marked successful.
            db.database.beginTransaction();
            db.clearTable("USERDATA");
            db.clearTable("USERSDATA");
            db.clearTable("NOTICE");
            db.clearTable("PRODUCTS");
            db.clearTable("PRODUCTFAV");
            db.clearTable("CATEGORIES");
            db.clearTable("MESSAGE");

            db.clearTable("MESSAGEGROUP");
            db.clearTable("COMMENT");
            db.clearTable("STORY");
            db.clearTable("SHOPPINGBAG");
            db.clearTable("ORDERS");
            db.clearTable("ORDERSHISTORY");
            db.clearTable("TEMP02");
            db.clearTable("TEMP03");
            db.clearTable("TEMP04");
            db.clearTable("TEMP05");

            db.database.setTransactionSuccessful();
        } catch (Exception e) {
            AppLog.logError(e);
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise the
            // deletes are rolled back. The inTransaction check avoids ending a transaction that
            // never began.
            if (db != null) {
                SQLiteDatabase sqLiteDatabase = db.database;
                if (sqLiteDatabase != null) {
                    if (sqLiteDatabase.inTransaction()) {
                        db.database.endTransaction();
                    }
                }
            }

        }
        // Closing sits outside the transaction block, so a failure here is logged on its own.
        try {
            if (db != null) {

                db.close();

            }

            db = null;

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
