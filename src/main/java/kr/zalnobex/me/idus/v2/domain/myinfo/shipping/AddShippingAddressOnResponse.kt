/*
 * Wraps the item of an add-address response in ApiResult.Success with no state or emptiness check.
 * Any returned item reaches the callback as success.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.shipping

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.jalveren.iduscommon.v2.api.model.shipping.ShippingAddress

class AddShippingAddressOnResponse(
    private val callback: (ApiResult<ShippingAddress>) -> Unit
) : (Item<ShippingAddress>) -> Unit {

    override fun invoke(response: Item<ShippingAddress>) {
        callback(ApiResult.Success(response.item))
    }
}
