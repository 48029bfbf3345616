/*
 * Wraps a single DatabaseManager instance, exposed as dbAdapter, in a one-field holder.
 */
package app.data.api

import app.localdb.DatabaseManager

class DbBundle(
    val dbAdapter: DatabaseManager
)
