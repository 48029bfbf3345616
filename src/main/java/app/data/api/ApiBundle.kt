/*
 * Wraps a single IdusApi instance in a one-field holder class.
 */
package app.data.api

import app.network.api.IdusApi

class ApiBundle(
    val apis: IdusApi
)
