/*
 * Delivers any throwable from an artist product search to the callback as ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import result.ApiResult
import kr.zalnobex.me.idus.api.model.product.ProductListResponse

class ArtistSearchFailureHandler(private val callback: (ApiResult<ProductListResponse>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = callback(ApiResult.Failure(t))
}
