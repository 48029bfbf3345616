/*
 * Event sent when a description row is selected; its item id may be null.
 */
package app.product.description

import app.event3.UiEvent

sealed class DescriptionEvent : UiEvent() {

    class ItemSelected(val itemId: String?) : DescriptionEvent()
}
