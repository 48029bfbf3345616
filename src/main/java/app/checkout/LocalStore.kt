package app.checkout

import app.localdb.DatabaseManager

/**
 * Holds the database manager that writers of the local temp tables use.
 */
class LocalStore(
    val dbAdapter: DatabaseManager
)
