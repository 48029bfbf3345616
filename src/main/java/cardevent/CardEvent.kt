package cardevent

import app.result5.UiEvent

/**
 * Taps on a payment card row (app.binding2.SelectableBinding2), sent to the row's notifier, the card list view model.
 * [cardId] is the row's subtitle value, the card's billkey id.
 */
sealed class CardEvent : UiEvent() {
    /** The row's left icon. */
    class Toggle(val cardId: String?) : CardEvent()

    /** The row's right icon or title: make this card the one in use; [cardName] is shown in the result message. */
    class Select(val cardId: String?, val cardName: String?) : CardEvent()
}
