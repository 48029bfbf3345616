/*
 * Wraps a single ServiceApi instance in the read-only property apis.
 */
package app.camera.handlers

import app.network.api.IdusApi as ServiceApi

class CartApisHolder(
    val apis: ServiceApi
)
