package app.gift.event

/**
 * Events of a gift list item row, posted through the row's event notifier (app.binding2.ButtonTextBinding7).
 */
sealed class GiftItemEvent {

    /** The row's button was clicked; [title] is the clicked row's title. */
    class ButtonClick(val title: String) : GiftItemEvent()
}
