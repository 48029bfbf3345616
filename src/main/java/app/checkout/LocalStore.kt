package app.checkout

import app.localdb.DatabaseManager

/**
 * Holds the database manager only; it exposes no members.
 */
class LocalStore(
    private val dbAdapter: DatabaseManager
)
