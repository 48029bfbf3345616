/*
 * Wraps an IdusApi, imported here as MainApi, in one read-only property.
 */
package apirequests

import app.network.api.IdusApi as MainApi

class FetchApi(
    val api: MainApi
)
