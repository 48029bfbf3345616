/*
 * Wraps one IdusApi instance in a holder that exposes it as api.
 */
package app.api.holder

import app.network.api.IdusApi

class ApiHolderE(val api: IdusApi)
