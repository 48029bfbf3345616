/*
 * Passes the edited address from the response straight to the callback as ApiResult.Success. There
 * is no state or null check, unlike the legacy setting handlers.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.shipping

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.jalveren.iduscommon.v2.api.model.shipping.ShippingAddress

class EditShippingAddressOnResponse(
    private val callback: (ApiResult<ShippingAddress>) -> Unit
) : (Item<ShippingAddress>) -> Unit {

    override fun invoke(response: Item<ShippingAddress>) {
        callback(ApiResult.Success(response.item))
    }
}
