/*
 * Routes a possibly null Item of ReceivedGiftDetailResponse: a present value reaches the callback
 * as ApiResult.Success, keeping the Item wrapper.
 */
package kr.zalnobex.me.idus.v2.domain.gift.detail

import handler.ErrorHandler
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.gift.detail.ReceivedGiftDetailResponse
import result.ApiResult

class GetReceivedGiftDetailSuccessHandler(
    val callback: (ApiResult<Item<ReceivedGiftDetailResponse>>) -> Unit
) : (Item<ReceivedGiftDetailResponse>?) -> Unit {
    override fun invoke(p1: Item<ReceivedGiftDetailResponse>?) {
        if (p1 != null) {
            callback(ApiResult.Success(p1))
        } else {
            // Null input never yields a Success; the callback is passed to ErrorHandler.handle
            // rather than being called directly.
            ErrorHandler.handle(callback)
        }
    }
}
