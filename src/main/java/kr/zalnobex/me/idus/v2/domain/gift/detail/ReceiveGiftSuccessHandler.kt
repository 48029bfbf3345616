/*
 * Wraps the non-null Item of ReceivedGiftDetailResponse as ApiResult.Success for the callback; the
 * parameter type is non-nullable, so this handler has no ErrorHandler branch.
 */
package kr.zalnobex.me.idus.v2.domain.gift.detail

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.gift.detail.ReceivedGiftDetailResponse
import result.ApiResult

class ReceiveGiftSuccessHandler(
    val callback: (ApiResult<Item<ReceivedGiftDetailResponse>>) -> Unit
) : (Item<ReceivedGiftDetailResponse>) -> Unit {
    override fun invoke(p1: Item<ReceivedGiftDetailResponse>) {
        callback(ApiResult.Success(p1))
    }
}
