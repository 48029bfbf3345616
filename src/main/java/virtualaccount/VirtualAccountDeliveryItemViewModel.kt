package virtualaccount

import app.event3.EntityEventListener
import order.detail.delivery.InfoRow
import orderevent.OrderCardEvent

/**
 * Delivery block of the virtual-account detail; events from its rows go to eventNotifier.
 */
data class VirtualAccountDeliveryItemViewModel(
    val isChangeableAddress: Boolean,
    val infoRows: List<InfoRow>,
    val eventNotifier: EntityEventListener
) {
    /** The address change button of the delivery header: the screen opens the address list. */
    fun clickChangeAddress() {
        eventNotifier.onEntityUpdated(OrderCardEvent.Ship)
    }
}
