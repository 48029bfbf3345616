/*
 * Unwraps the Item envelope returned by the show room list request. It passes only the inner
 * product list to the callback, as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import result.ApiResult

internal class GetShowRoomListUseCaseSuccessHandler(
    private val callback: (ApiResult<ProductListResponse>) -> Unit
) : (Item<ProductListResponse>) -> Unit {
    override fun invoke(item: Item<ProductListResponse>) {
        callback.invoke(ApiResult.Success(item.item))
    }
}
