/*
 * Wraps one IdusApi (imported as RestApi) and exposes it as api.
 */
package app.order.list

import app.network.api.IdusApi as RestApi

class ApiWrapper(val api: RestApi)
