package purchase

import kr.zalnobex.me.idus.api.model.product.MembershipNudgingResponse
import kr.zalnobex.me.idus.legacy.data.api.data.purchase.PurchaseOptionResponse

/** A product's purchase options together with its membership nudging data, when there is any. */
data class PurchaseOptionAndMembership(
    val purchaseOption: PurchaseOptionResponse,
    val membershipNudging: MembershipNudgingResponse?
)
