/*
 * Wraps any Throwable in ApiResult.Failure for a favorite-update callback that carries no data.
 */
package kr.zalnobex.me.idus.v2.domain.favorite

import result.ApiResult

class UpdateFavoriteUseCaseOnError(
    val callback: (ApiResult<Unit>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback(ApiResult.Failure(e))
    }
}
