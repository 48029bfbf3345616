/*
 * Runs a shared Room insert statement for one item or an array of items; subclasses supply bind,
 * and the statement is acquired and released around each call.
 */
package app.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

abstract class InsertionAdapter<T>(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * The Int argument is ignored; this behaves exactly like the primary constructor.
     */
    constructor(database: RoomDatabase, any: Int) : this(database)

    abstract fun bind(statement: SupportSQLiteStatement, warning: T?)

    fun execute(newProduct: T?) {
        val statement = acquire()
        try {
            bind(statement, newProduct)
            // The row id returned by executeInsert is discarded.
            statement.executeInsert()
        } finally {
            release(statement)
        }
    }

    /**
     * One acquired statement is re-bound and executed for each element in order; an empty array
     * executes nothing but still acquires and releases.
     */
    fun executeAll(warnings: Array<out T?>) {
        val statement = acquire()
        try {
            warnings.forEach {
                bind(statement, it)
                statement.executeInsert()
            }
        } finally {
            release(statement)
        }
    }
}
