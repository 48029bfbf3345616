/*
 * Turns an error from the show room list request into an ApiResult.Failure that carries the
 * original throwable, and passes it to the callback.
 */
package kr.zalnobex.me.idus.v2.domain

import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import result.ApiResult

internal class GetShowRoomListUseCaseErrorHandler(
    private val callback: (ApiResult<ProductListResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback.invoke(ApiResult.Failure(e))
    }
}
