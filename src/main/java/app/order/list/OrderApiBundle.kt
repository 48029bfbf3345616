/*
 * Groups the general IdusApi with OrderApi2 so both can be passed as one value.
 */
package app.order.list

import api2.OrderApi2
import app.network.api.IdusApi as RestApi

class OrderApiBundle(
    val api: RestApi,
    val orderApi: OrderApi2
)
