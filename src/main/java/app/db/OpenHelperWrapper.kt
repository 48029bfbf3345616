package app.db

import sqlite.SqliteDatabase
import sqlite.SqliteOpenHelper

/**
 * Delegate is always null, and every operation shown throws NullPointerException.
 */
class OpenHelperWrapper : SqliteOpenHelper, DelegateHolder {
    override val delegate: SqliteOpenHelper?
        get() = null

    override fun getWritableDatabase(): SqliteDatabase {
        throw NullPointerException()
    }

    override fun close() {
        throw NullPointerException()
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }
}
