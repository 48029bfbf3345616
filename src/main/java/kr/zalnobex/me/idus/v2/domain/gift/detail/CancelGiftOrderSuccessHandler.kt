/*
 * Passes the whole Item envelope, not its inner item, to the callback as ApiResult.Success for the
 * cancel call's response.
 */
package kr.zalnobex.me.idus.v2.domain.gift.detail

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.gift.detail.PrilaRenResponse
import result.ApiResult

class CancelGiftOrderSuccessHandler(
    val callback: (ApiResult<Item<PrilaRenResponse>>) -> Unit
) : (Item<PrilaRenResponse>) -> Unit {
    override fun invoke(p1: Item<PrilaRenResponse>) {
        callback(ApiResult.Success(p1))
    }
}
