/*
 * A checkout price summary row that holds the product summaries, amount, discount and order
 * listener. It exposes observable selection and displayed-amount values for data binding. Its view
 * type and item id both come from CallbackHub.checkoutViewType, and the init block sets the
 * starting displayed amount from the selection flag.
 */
package app.checkout.price

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableDouble
import app.bridge.CallbackHub
import priceinfo.PriceInfoItem
import app.event3.EntityEventListener
import app.product.summary.ProductSummary
import kr.zalnobex.me.idus.api.model.checkout.PriceInfo

class PriceSummaryItem(
        @JvmField val priceInfoList: List<ProductSummary>,
        @JvmField val amount: Double,
        @JvmField val discount: Double,
        selected: Boolean,
        val priceInfo: PriceInfo?,
        @JvmField val orderInfo: EntityEventListener?,
) : PriceInfoItem {
    override val itemId: String get() = viewTypeName
    override val viewType: Int get() = CallbackHub.checkoutViewType(this).ordinal

    /**
     * Computed once during construction and reused by itemId, so the id stays the enum name even
     * if viewType is later read again.
     */
    val viewTypeName = CallbackHub.checkoutViewType(this).name
    /**
     * Wraps the constructor flag in an observable so bindings can follow later changes; it is
     * declared before init, which reads it.
     */
    @JvmField val selected = ObservableBoolean(selected)
    @JvmField val animatedAmount = ObservableDouble(0.0)

    init {
        // Selected starts at amount + discount, so 100 and 20 show 120; unselected shows only the
        // discount, 20.
        if (this.selected.get()) {
            animatedAmount.set(amount + discount)
        } else {
            animatedAmount.set(discount)
        }
    }
}
