/*
 * Turns a shipping address list response into an ApiResult. A null or empty list goes to the
 * shared empty handler, and any other list is delivered as Success.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.shipping

import errorhandling.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.api.model.shipping.ShippingAddress

class GetShippingAddressListOnResponse(
    private val callback: (ApiResult<List<ShippingAddress>>) -> Unit
) : (Items<ShippingAddress>) -> Unit {
    override fun invoke(response: Items<ShippingAddress>) {
        if (response.items.isNullOrEmpty()) {
            ErrorHandler.onEmpty(callback)
        } else {
            // The elvis only gives Success a non-null list type, because the check above has
            // already sent a null list to the empty handler.
            callback(ApiResult.Success(response.items ?: emptyList()))
        }
    }
}
