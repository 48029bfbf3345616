package app.order.list

import app.network.api.RestApi

/**
 * Holds a single RestApi instance.
 */
class ApiWrapper(val api: RestApi)
