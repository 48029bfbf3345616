/*
 * Reports any Throwable from fetching the PrilaRenResponse as ApiResult.Failure through the stored
 * callback, keeping the Item-wrapped result type.
 */
package kr.zalnobex.me.idus.v2.domain.gift.detail

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.gift.detail.PrilaRenResponse
import result.ApiResult

class GetPrilaRenFailureHandler(
    val callback: (ApiResult<Item<PrilaRenResponse>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback(ApiResult.Failure(p1))
    }
}
