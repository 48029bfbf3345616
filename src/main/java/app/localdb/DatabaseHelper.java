/*
 * SQLiteOpenHelper driven by the schema list from createSchema. On first open it runs every
 * "create" statement in list order. When the version rises it walks the list, dropping tables or
 * running upgrade statements.
 */
package app.localdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.logging2.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

public final class DatabaseHelper extends SQLiteOpenHelper {

    public final ArrayList<HashMap<String, String>> temp01HashMap;

    public DatabaseHelper(Context context, ArrayList<HashMap<String, String>> schema) {
        // Raising the version number 9 makes Android call onUpgrade on devices that hold an older
        // version.
        super(context, "IDUS.ME_CLIENT", null, 9);
        temp01HashMap = schema;
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {

            // An exception stops the loop and is only logged, so tables after the failing
            // statement are not created.
            for (int i = 0; i < temp01HashMap.size(); ++i) {
                sqLiteDatabase.execSQL(temp01HashMap.get(i).get("create"));
            }
        } catch (Exception e) {
            AppLog.logError(e);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // A table with a drop statement is dropped and all tables are recreated; otherwise its upgrade statement runs
        try {
            for (int i = 0; i < temp01HashMap.size(); ++i) {
                if (temp01HashMap.get(i).containsKey("dropTable") && !"".equals(temp01HashMap.get(i).get("dropTable"))) {
                    sqLiteDatabase.execSQL(temp01HashMap.get(i).get("dropTable"));
                    // Each drop is followed by a full onCreate. Tables already present survive
                    // because the statements use IF NOT EXISTS, so after the loop every dropped
                    // table exists again, empty.
                    this.onCreate(sqLiteDatabase);
                } else if (temp01HashMap.get(i).containsKey("upgrade") && !"".equals(temp01HashMap.get(i).get("upgrade"))) {
                    sqLiteDatabase.execSQL(temp01HashMap.get(i).get("upgrade"));
                }
            }
        } catch (Exception e) {
            AppLog.logError(e);
            // Rethrown so that opening the database fails rather than returning one whose upgrade
            // stopped partway.
            throw new RuntimeException(e);
        }

    }
}
