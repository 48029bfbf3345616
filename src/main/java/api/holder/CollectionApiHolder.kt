/*
 * Wraps a single IdusApi instance and exposes it as api.
 */
package api.holder

import app.network.api.IdusApi

internal class CollectionApiHolder(val api: IdusApi)
