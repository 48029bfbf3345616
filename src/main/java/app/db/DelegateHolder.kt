/*
 * Declares an optional wrapped SQLite open helper that implementers may forward calls to.
 */
package app.db

import androidx.sqlite.db.SupportSQLiteOpenHelper

interface DelegateHolder {
    val delegate: SupportSQLiteOpenHelper?
}
