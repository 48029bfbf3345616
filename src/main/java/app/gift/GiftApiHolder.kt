/*
 * Wraps a single IdusApi instance so it can be passed around as one object.
 */
package app.gift

import app.network.api.IdusApi

class GiftApiHolder(
    val api: IdusApi
)
