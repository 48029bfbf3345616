/*
 * Routes a possibly null Item of PrilaRenResponse: a non-null value reaches the callback as
 * ApiResult.Success with its envelope intact.
 */
package kr.zalnobex.me.idus.v2.domain.gift.detail

import handler.ErrorHandler
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.gift.detail.PrilaRenResponse
import result.ApiResult

class GetPrilaRenSuccessHandler(
    val callback: (ApiResult<Item<PrilaRenResponse>>) -> Unit
) : (Item<PrilaRenResponse>?) -> Unit {
    override fun invoke(p1: Item<PrilaRenResponse>?) {
        if (p1 != null) {
            callback(ApiResult.Success(p1))
        } else {
            // A null response never becomes a Success; the callback is handed to
            // ErrorHandler.handle instead of being called here.
            ErrorHandler.handle(callback)
        }
    }
}
