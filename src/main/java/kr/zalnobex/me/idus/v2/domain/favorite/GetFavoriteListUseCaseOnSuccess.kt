/*
 * Takes the FavoriteResponse out of its Item envelope and passes it to the callback as
 * ApiResult.Success, so it works as a success handler function.
 */
package kr.zalnobex.me.idus.v2.domain.favorite

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.myinfo.favorite.FavoriteResponse
import result.ApiResult

class GetFavoriteListUseCaseOnSuccess(
    val callback: (ApiResult<FavoriteResponse>) -> Unit
) : (Item<FavoriteResponse>) -> Unit {
    override fun invoke(response: Item<FavoriteResponse>) {
        callback(ApiResult.Success(response.item))
    }
}
