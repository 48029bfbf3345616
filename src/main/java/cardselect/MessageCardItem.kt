package cardselect

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

/**
 * One message card of the gift card checkout, from the checkout info's gift_message_card list:
 * [cardId] is sent with the payment, [imageUrl] shows the card (and goes with the card id to the
 * product recommendation), [message] is the card's preset message, sent when the user types none.
 * [selected] marks the chosen card; [listener] is the checkout view model.
 */
class MessageCardItem(
    val cardId: String,
    val imageUrl: String,
    val message: String,
    val listener: EntityEventListener
) {
    val selected = ObservableBoolean(false)
}
