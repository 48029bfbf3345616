package app.db

import sqlite.SqliteOpenHelper

/**
 * Gives access to the wrapped open helper, or null when nothing is wrapped.
 */
interface DelegateHolder {
    val delegate: SqliteOpenHelper?
}
