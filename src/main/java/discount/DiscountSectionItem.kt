package discount

import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutViewType

/**
 * The end of the order section, before the discounts: the row the order summary is put under.
 */
class DiscountSectionItem : DiscountItem, bottompadding.BottomPaddingItem {
    override val itemId: String = CheckoutViewType.ORDER_INFO_BOTTOM_PADDING.name
    override val viewType: Int get() = CheckoutViewType.ORDER_INFO_BOTTOM_PADDING.ordinal
}
