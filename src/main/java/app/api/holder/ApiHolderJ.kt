package app.api.holder

import app.network.api.IdusServiceApi

/**
 * Holds one IdusServiceApi instance.
 */
class ApiHolderJ(val api: IdusServiceApi)
