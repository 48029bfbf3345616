package app.callback3

import app.network.api.IdusApi

/**
 * Holds one IdusApi instance; it adds no behaviour of its own.
 */
class ApiHolderG(val api: IdusApi)
