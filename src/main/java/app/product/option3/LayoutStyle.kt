package app.product.option3

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

class LayoutStyle(
    val quantity: Int,
    val label: String,
    val price: Double,
    val description: String,
    val thumbnail: EntityEventListener
) {
    /**
     * Starts unselected; observable so bound views update when the selection changes.
     */
    val selected = ObservableBoolean(false)

    // Read by the amount chip (TextItemBinding2): it shows the amount's display text (label holds the
    // gift_card_amount_id) and a tap sends ActionState.Amount(price) to the owning view model, which
    // selects the option whose price matches.
    @JvmField val text: String = description
    @JvmField val amount: Double = price
    @JvmField val actions: EntityEventListener = thumbnail

}
