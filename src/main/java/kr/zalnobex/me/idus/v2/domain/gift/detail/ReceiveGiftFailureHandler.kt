/*
 * Forwards any Throwable from receiving a gift to the callback as ApiResult.Failure, sharing the
 * ReceivedGiftDetailResponse result type with the detail fetch.
 */
package kr.zalnobex.me.idus.v2.domain.gift.detail

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.gift.detail.ReceivedGiftDetailResponse
import result.ApiResult

class ReceiveGiftFailureHandler(
    val callback: (ApiResult<Item<ReceivedGiftDetailResponse>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback(ApiResult.Failure(p1))
    }
}
