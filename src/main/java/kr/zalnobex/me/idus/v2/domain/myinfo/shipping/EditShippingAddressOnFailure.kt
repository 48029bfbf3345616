/*
 * Wraps any error thrown while editing a shipping address in ApiResult.Failure and hands it to the
 * callback.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.shipping

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.shipping.ShippingAddress

class EditShippingAddressOnFailure(
    private val callback: (ApiResult<ShippingAddress>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
