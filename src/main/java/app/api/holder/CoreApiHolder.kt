package app.api.holder

import app.network.api.IdusApi

/**
 * Holds one IdusApi instance (app.di.StringProviderSwitch kind 4).
 */
class CoreApiHolder(val api: IdusApi)
