package po

import app.result5.UiEvent

/** What the purchase option sheet of the online class detail is told to do. */
sealed class PurchaseOptionEntity : UiEvent() {
    /** Start the checkout of the chosen options. */
    object Checkout : PurchaseOptionEntity()

    /** Show the option list. */
    object OpenOptions : PurchaseOptionEntity()
}
