package r60

import app.result5.UiEvent

/** Events of the product selection slots of a gift card. */
sealed class ProductSelectionEvent : UiEvent() {
    /** The product [uuid] was taken out of its slot. */
    class ProductDeselectedEvent(val uuid: String) : ProductSelectionEvent()
}
