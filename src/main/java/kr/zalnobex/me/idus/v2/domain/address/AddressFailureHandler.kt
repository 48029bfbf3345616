/*
 * Wraps any throwable raised by an address request in ApiResult.Failure and hands it to the stored
 * callback.
 */
package kr.zalnobex.me.idus.v2.domain.address

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.address.AddressResponse

class AddressFailureHandler(private val callback: (ApiResult<AddressResponse>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = callback(ApiResult.Failure(t))
}
