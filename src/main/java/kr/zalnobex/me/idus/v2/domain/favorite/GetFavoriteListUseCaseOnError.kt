/*
 * Wraps any Throwable in ApiResult.Failure for a favorite-list callback, so it can serve directly
 * as an error handler function.
 */
package kr.zalnobex.me.idus.v2.domain.favorite

import kr.zalnobex.me.idus.api.model.myinfo.favorite.FavoriteResponse
import result.ApiResult

class GetFavoriteListUseCaseOnError(
    val callback: (ApiResult<FavoriteResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback(ApiResult.Failure(e))
    }
}
