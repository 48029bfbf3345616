package giftcard2

import kr.zalnobex.me.idus.api.model.giftcard.point.DorveZoDashboardResponse
import kr.zalnobex.me.idus.api.model.giftcard.point.DorveZoHistoryResponse

data class DorveZoState(
    val dorveZoDashboard: DorveZoDashboardResponse,
    val dorveZoHistory: DorveZoHistoryResponse,
) {
    /**
     * Prints under the name "DorveZo" rather than the class name, and includes both
     * responses in full.
     */
    override fun toString(): String =
        "DorveZo(dorveZoDashboard=$dorveZoDashboard, dorveZoHistory=$dorveZoHistory)"
}
