package pointsummary

import kr.zalnobex.me.idus.api.model.giftcard.point.DorveZoDashboardResponse
import kr.zalnobex.me.idus.api.model.giftcard.point.DorveZoHistoryResponse

/**
 * The gift card point screen's data, loaded together: the point dashboard and the point history.
 */
data class GiftCardPointSummary(
    val dashboard: DorveZoDashboardResponse,
    val history: DorveZoHistoryResponse
)
