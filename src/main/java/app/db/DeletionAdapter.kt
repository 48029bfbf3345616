/*
 * Runs one shared Room statement per call: the subclass binds an item's values, the statement
 * executes as an update or delete, and the affected row count is returned.
 */
package app.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

abstract class DeletionAdapter<T>(database: RoomDatabase) : SharedSQLiteStatement(database) {

    abstract fun bind(statement: SupportSQLiteStatement, warning: T?)

    fun insertAndReturnId(warning: T?): Int {
        val statement = acquire()
        return try {
            bind(statement, warning)
            statement.executeUpdateDelete()
        } finally {
            // Releasing in finally returns the statement to Room's shared slot even when binding
            // or execution throws.
            release(statement)
        }
    }
}
