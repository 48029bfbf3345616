/*
 * Unwraps the product list from its Item wrapper and delivers it as Resource.Success, with no
 * empty check, so an empty list still counts as a success.
 */
package kr.zalnobex.me.idus.domain.artist

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import resource.Resource

internal class GetArtistSearchListOnLoaded(
    private val callback: (Resource<ProductListResponse>) -> Unit
) : (Item<ProductListResponse>) -> Unit {

    override fun invoke(data: Item<ProductListResponse>) {
        callback.invoke(Resource.Success(data.value))
    }
}
