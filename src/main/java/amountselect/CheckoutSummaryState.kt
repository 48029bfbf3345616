package amountselect

import androidx.databinding.ObservableField
import app.event3.EntityEventListener
import app.product.option3.LayoutStyle

/**
 * The gift card amount choice of the gift card checkout (evlavik.CheckoutViewModel.amountSelector):
 * the amount options ([items]) and the chosen one ([selectedItem]), which the view model sets on
 * ActionState.Amount and reads for the payment (label, price). The payment-price row
 * (DividerBinding / GiftCardPriceBinding), the amount list (RecyclerBinding2) and the screen's
 * total (EvlaVikBinding) observe [selectedItem]. [listener] is the view model that owns it.
 */
class CheckoutSummaryState(val listener: EntityEventListener) {

    @JvmField
    val items: MutableList<LayoutStyle> = ArrayList()

    @JvmField
    val selectedItem = ObservableField<LayoutStyle>()
}
