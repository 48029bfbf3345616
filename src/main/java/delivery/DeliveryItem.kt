package delivery

import app.event3.EntityEventListener

/**
 * A delivery card (app.binding2.DeliveryInfoBinding3): image, badge, title and description, the share of orders
 * delivered as the card says ([deliveryPercent], hidden at 0), and the item it stands for ([itemId], [itemName],
 * its place [itemIndex]); a tap goes to [eventNotifier] as DeliveryEvent.ItemClick.
 */
class DeliveryItem(
    @JvmField val itemId: String,
    @JvmField val itemName: String?,
    @JvmField val itemIndex: Int,
    @JvmField val title: String?,
    @JvmField val description: String?,
    @JvmField val imageUrl: String?,
    @JvmField val badgeText: String?,
    @JvmField val deliveryPercent: Long,
    @JvmField val eventNotifier: EntityEventListener,
)
