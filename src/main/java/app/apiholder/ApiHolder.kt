/*
 * Wraps one IdusApi instance in a holder that exposes it as api.
 */
package app.apiholder

import app.network.api.IdusApi

class ApiHolder(val api: IdusApi)
