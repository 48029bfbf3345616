/*
 * Stateless two-argument function that merges a purchase option response and a membership nudging
 * Item into one PurchaseOptionAndMembership.
 */
package kr.zalnobex.me.idus.domain.product.option

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.product.MembershipNudgingResponse
import kr.zalnobex.me.idus.legacy.data.api.data.purchase.PurchaseOptionResponse
import purchase.PurchaseOptionAndMembership

private object PurchaseOptionCombiner :
  (PurchaseOptionResponse, Item<MembershipNudgingResponse>) -> PurchaseOptionAndMembership {
  override fun invoke(
    purchaseOptionResponse: PurchaseOptionResponse,
    membershipNudgingResponseItem: Item<MembershipNudgingResponse>
  ): PurchaseOptionAndMembership {
    // The purchase option response is passed through as is, and only the data field of the
    // membership Item is kept.
    return PurchaseOptionAndMembership(purchaseOptionResponse, membershipNudgingResponseItem.data)
  }
}
