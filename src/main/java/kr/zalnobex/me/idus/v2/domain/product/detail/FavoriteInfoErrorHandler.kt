/*
 * Turns any Throwable into ApiResult.Failure and hands it to a callback that expects a Boolean
 * favorite result.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import result.ApiResult

internal class FavoriteInfoErrorHandler(
    private val callback: (ApiResult<Boolean>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.invoke(ApiResult.Failure(error))
    }
}
