/*
 * Turns a favorite-info list response into a Boolean success result, reading only the favorite
 * flag of the first item.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.base.LegacyListModel
import kr.zalnobex.me.idus.api.model.product.ProductFavoriteInfoResponse

internal class FavoriteInfoResponseHandler(
    private val callback: (ApiResult<Boolean>) -> Unit
) : (LegacyListModel<ProductFavoriteInfoResponse>) -> Unit {
    override fun invoke(model: LegacyListModel<ProductFavoriteInfoResponse>) {
        model.items?.let { items ->
            items.firstOrNull()?.let {
                // An empty item list reports Success(false), not a failure.
                callback.invoke(ApiResult.Success(it.isFavorite))
            } ?: callback.invoke(ApiResult.Success(false))
        }
    }
}
