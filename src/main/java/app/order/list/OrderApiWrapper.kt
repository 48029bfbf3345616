/*
 * Holds one IdusApi instance as api and adds no behaviour.
 */
package app.order.list

import app.network.api.IdusApi as RestApi

class OrderApiWrapper(
    val api: RestApi,
)
