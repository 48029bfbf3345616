/*
 * Adapts a successful address response into ApiResult.Success for the stored callback, so callers
 * get one result type for both outcomes.
 */
package kr.zalnobex.me.idus.v2.domain.address

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.address.AddressResponse

class AddressSuccessHandler(private val callback: (ApiResult<AddressResponse>) -> Unit) : (AddressResponse) -> Unit {
    override fun invoke(response: AddressResponse) = callback(ApiResult.Success(response))
}
