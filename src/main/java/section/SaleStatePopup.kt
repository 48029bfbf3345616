package section

import app.event3.EntityEventListener

/** The popup telling why a product cannot be bought now; [listener] receives its button events. */
data class SaleStatePopup(
    val message: String,
    val isCancelable: Boolean,
    val listener: EntityEventListener
)
