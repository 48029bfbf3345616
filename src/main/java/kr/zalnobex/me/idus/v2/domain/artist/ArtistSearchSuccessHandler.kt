/*
 * Unwraps the product list from an Item response and reports it as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.product.ProductListResponse

class ArtistSearchSuccessHandler(private val callback: (ApiResult<ProductListResponse>) -> Unit) : (Item<ProductListResponse>) -> Unit {
    /**
     * The unchecked cast throws if item is null or holds another type.
     */
    override fun invoke(response: Item<ProductListResponse>) = callback(ApiResult.Success(response.item as ProductListResponse))
}
