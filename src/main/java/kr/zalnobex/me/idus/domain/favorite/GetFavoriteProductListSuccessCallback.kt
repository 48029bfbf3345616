/*
 * Wraps the Item's value in Resource.Success and passes it to the stored FavoriteProductsResponse
 * callback.
 */
package kr.zalnobex.me.idus.domain.favorite

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.favorite.FavoriteProductsResponse
import resource.Resource

internal class GetFavoriteProductListSuccessCallback constructor(
    private val callback: (Resource<FavoriteProductsResponse>) -> Unit
) :
    (Item<FavoriteProductsResponse>) -> Unit {
    /**
     * Only item.value reaches the callback, and the Item wrapper itself is dropped.
     */
    override fun invoke(item: Item<FavoriteProductsResponse>) = callback(Resource.Success(item.value))
}
