/*
 * Wraps any error thrown while deleting a shipping address in a Failure typed on Unit and passes
 * it to the callback.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.shipping

import result.ApiResult

class DeleteShippingAddressOnFailure(
    private val callback: (ApiResult<Unit>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
