package itemkey

import app.bridge.CallbackHub
import checkout.CheckoutItem
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutViewType

class EnumItemId(val id: String) : CheckoutItem {
    /**
     * The item id and the view type both come from the same view type, the discount row of the
     * checkout list (PointInputHolder).
     */
    override val itemId: String = CallbackHub.concatStrings(CheckoutViewType.DISCOUNT.name, id)

    override val viewType: Int
        get() = CheckoutViewType.DISCOUNT.ordinal
}
