package apirequests

import app.network.api.MainApi

/**
 * Wraps MainApi only; it issues no requests itself.
 */
class FetchApi(
    val api: MainApi
)
