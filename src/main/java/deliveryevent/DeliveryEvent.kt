package deliveryevent

import app.result5.UiEvent

/** Taps on the delivery cards (app.binding2.DeliveryInfoBinding3). */
sealed class DeliveryEvent : UiEvent() {
    /** The card of the item [itemId] ([itemName], at [itemIndex]) was tapped. */
    class ItemClick(val itemId: String, val itemName: String?, val itemIndex: Int) : DeliveryEvent()
}
