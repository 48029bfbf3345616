/*
 * Success handler for a paired result: it takes the item unwrapped from the Item dashboard wrapper
 * and the history response as is, combines them into one DorveZoData and passes it on as
 * ApiResult.Success, with no empty check.
 */
package kr.zalnobex.me.idus.v2.domain.giftcard.point

import giftcard.DorveZoData
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.giftcard.point.DorveZoDashboardResponse
import kr.zalnobex.me.idus.v2.api.model.giftcard.point.DorveZoHistoryResponse
import result.ApiResult

internal class GetDorveZoUseCaseExecute2(
    private val callback: (ApiResult<DorveZoData>) -> Unit
) : (Pair<Item<DorveZoDashboardResponse>, DorveZoHistoryResponse>) -> Unit {
    override fun invoke(p1: Pair<Item<DorveZoDashboardResponse>, DorveZoHistoryResponse>) {
        val summary = p1.first.item
        val histories = p1.second
        val result = DorveZoData(summary, histories)
        callback(ApiResult.Success(result))
    }
}
