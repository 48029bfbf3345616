package cardselect

import androidx.databinding.ObservableField
import app.event3.EntityEventListener

/**
 * The message card choice of the gift card checkout (evlavik.CheckoutViewModel.cardSelector): the
 * cards offered ([items]), the chosen one ([selectedItem]) and the message typed for it
 * ([message]). The view model selects a card on ActionState.Code(cardId) and reads the chosen card
 * and the message for the payment; [listener] is that view model.
 */
class InputState(val listener: EntityEventListener) {

    @JvmField
    val items: MutableList<MessageCardItem> = ArrayList()

    @JvmField
    val selectedItem = ObservableField<MessageCardItem>()

    @JvmField
    val message = ObservableField<String>()
}
