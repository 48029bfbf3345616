/*
 * Wraps an IdusApi so it can be passed around as one dependency.
 */
package app.request

import app.network.api.IdusApi

class AccountApiHolder(
    val api: IdusApi
)
