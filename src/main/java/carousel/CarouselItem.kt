package carousel

import app.event3.EntityEventListener

/**
 * One card of a shop carousel (ProfileHeaderBinding4, its impl ImageTitleBinding2; shown by
 * app.factory.ProductDetailViewHolder's default view type): image, title and subtitle; a tap sends
 * ShopEvent.ShopHeaderEvent(id, position, link, label) to [eventBus].
 */
class CarouselItem(
    @JvmField val id: String?,
    @JvmField val imageUrl: String?,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val link: String?,
    @JvmField val label: String?,
    @JvmField val position: Int,
    @JvmField val eventBus: EntityEventListener
)
