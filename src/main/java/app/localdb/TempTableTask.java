/*
 * Runs a background task that empties the TEMP02 table and returns a Boolean for success, logging
 * any failure through AppLog instead of throwing it.
 */
package app.localdb;

import android.content.Context;
import android.os.AsyncTask;
import app.logging2.AppLog;

final public class TempTableTask extends AsyncTask<String, String, Boolean> {
    final public Context context;

    public TempTableTask(Context context) {
        this.context = context;
    }

    // Clears the TEMP02 table inside a transaction, then closes the connection.
    @Override
    public final Boolean doInBackground(String... param) {
        Boolean result = true;
        DatabaseManager database = null;
        try
        {
            database = new AppDatabase(context).open();

            database.database.beginTransaction();
            database.clearTable("TEMP02");
            database.database.setTransactionSuccessful();
        } catch (Exception ex) {
            result = false;
            AppLog.logError(ex);
        } finally {
            // The transaction ends only if it is still open; if setTransactionSuccessful was never
            // reached, endTransaction rolls the clear back.
            if (database != null && database.database != null && database.database.inTransaction()) {
                database.database.endTransaction();
            }
        }

        // A failed close also turns the result false, even when the clear was already committed.
        if (database != null) {
            try {
                database.close();
            } catch (Exception ex) {
                result = false;
                AppLog.logError(ex);
            }
        }

        return result;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
    }
}
