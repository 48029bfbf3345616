/*
 * Pairs a purchase option response with a membership nudging response; the nudging response may be
 * null.
 */
package app.result.handlers

import kr.zalnobex.me.idus.api.model.product.MembershipNudgingResponse
import kr.zalnobex.me.idus.legacy.data.api.data.purchase.PurchaseOptionResponse

data class PurchaseOptionWithMembershipNudging(
    val purchaseOptionResponse: PurchaseOptionResponse,
    val membershipNudgingResponse: MembershipNudgingResponse?
)
