/*
 * Takes the FavoriteProductsResponse out of its Item envelope and delivers it to the callback as
 * ApiResult.Success, usable directly as a success handler function.
 */
package kr.zalnobex.me.idus.v2.domain.favorite

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.favorite.FavoriteProductsResponse
import result.ApiResult

class GetFavoriteProductListUseCaseOnSuccess(
    val callback: (ApiResult<FavoriteProductsResponse>) -> Unit
) : (Item<FavoriteProductsResponse>) -> Unit {
    override fun invoke(response: Item<FavoriteProductsResponse>) {
        callback(ApiResult.Success(response.item))
    }
}
