/*
 * Wraps a single MainApi, exposed read-only as api.
 */
package app.api.holders2

import api2.MainApi

class ApiHolderC(
    val api: MainApi,
)
