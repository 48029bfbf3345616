/*
 * Wraps any error thrown while loading the shipping address list in ApiResult.Failure and passes
 * it to the callback.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.shipping

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.shipping.ShippingAddress

class GetShippingAddressListOnFailure(
    private val callback: (ApiResult<List<ShippingAddress>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
