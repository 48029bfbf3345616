package virtualaccount

import app.event3.EntityEventListener
import order.detail.delivery.InfoRow

/**
 * Delivery block of the virtual-account detail; events from its rows go to eventNotifier.
 */
data class VirtualAccountDeliveryItemViewModel(
    val isChangeableAddress: Boolean,
    val infoRows: List<InfoRow>,
    val eventNotifier: EntityEventListener
)
