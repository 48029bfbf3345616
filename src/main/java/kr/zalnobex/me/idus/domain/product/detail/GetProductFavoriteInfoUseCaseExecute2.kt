/*
 * Turns a favorite-info list response into a Boolean Success that says whether the product is
 * marked as a favorite.
 */
package kr.zalnobex.me.idus.domain.product.detail

import kr.zalnobex.me.idus.api.model.product.ProductFavoriteInfoResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacyListModel
import resource.Resource

internal class GetProductFavoriteInfoUseCaseExecute2(
    private val callback: (Resource<Boolean>) -> Unit
) : (LegacyListModel<ProductFavoriteInfoResponse>) -> Unit {

    override fun invoke(model: LegacyListModel<ProductFavoriteInfoResponse>) {
        // When items is non-null, only the first entry decides the result, and an empty list
        // reports Success(false).
        val data = model.items
        if (data != null) {
            // No favorite info in the list means the product is not a favorite
            data.firstOrNull()?.let { callback.invoke(Resource.Success(it.isFavorite)) }
                ?: callback.invoke(Resource.Success(false))
        }
    }
}
