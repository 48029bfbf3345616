package home.mapper

/**
 * A list item that handles a tap itself; the card binding's click handler calls [onClick] on the
 * bound item.
 */
interface ClickableItem {
    fun onClick()
}
