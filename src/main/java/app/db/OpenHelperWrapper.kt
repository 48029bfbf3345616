package app.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Delegate is always null, and every operation shown throws NullPointerException.
 */
class OpenHelperWrapper : SupportSQLiteOpenHelper, DelegateHolder {
    override val delegate: SupportSQLiteOpenHelper?
        get() = null

    override fun getWritableDatabase(): SupportSQLiteDatabase {
        throw NullPointerException()
    }

    override fun close() {
        throw NullPointerException()
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }
}
