/*
 * Builds a GiftCardPointSummary from a dashboard Item paired with a DorveZoHistoryResponse, and
 * reports the summary as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.giftcard.point

import pointsummary.GiftCardPointSummary
import kotlin.Pair
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.giftcard.point.DorveZoDashboardResponse
import kr.zalnobex.me.idus.api.model.giftcard.point.DorveZoHistoryResponse
import resource.Resource

class GetDorveZoUseCaseExecute2(private val callback: (Resource<GiftCardPointSummary>) -> Unit) :
    (Pair<Item<*>, DorveZoHistoryResponse>) -> Unit {
    override fun invoke(result: Pair<Item<*>, DorveZoHistoryResponse>) {

        val (dashBoardItem, history) = result

        // Item<*> leaves the payload type unchecked, so this cast throws if data is null or is any
        // type other than DorveZoDashboardResponse, and nothing here catches it.
        val dashboard = dashBoardItem.data as DorveZoDashboardResponse
        val summary = GiftCardPointSummary(dashboard, history)
        callback(Resource.Success(summary))
    }
}
