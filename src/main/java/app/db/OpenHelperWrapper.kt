/*
 * A SupportSQLiteOpenHelper whose delegate getter always returns null, so every other member ends
 * in a NullPointerException. Some members throw one explicitly, and the rest throw through the !!
 * on the delegate.
 */
package app.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class OpenHelperWrapper : SupportSQLiteOpenHelper, DelegateHolder {
    override val delegate: SupportSQLiteOpenHelper?
        get() = null

    override val writableDatabase: SupportSQLiteDatabase get() {
        throw NullPointerException()
    }

    /**
     * With delegate always null, this !! throws before readableDatabase is reached.
     */
    override val readableDatabase: SupportSQLiteDatabase get() = delegate!!.readableDatabase

    override val databaseName: String? get() = delegate!!.databaseName

    override fun close() {
        throw NullPointerException()
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }
}
