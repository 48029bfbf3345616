package ui.option

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutViewType

internal class OptionItem2(
    val label: CharSequence?,
    val optionText: String,
    val selected: Boolean
) : ViewTypedItem<CheckoutViewType> {
    /**
     * The view type is the ordinal of the checkout option row, which OptionViewHolder binds.
     */
    override val viewType: Int
        get() = CheckoutViewType.ORDER_PRODUCT_OPTION.ordinal
}
