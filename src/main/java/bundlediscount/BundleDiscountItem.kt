package bundlediscount

import app.badge2.BadgeItem
import app.event3.EntityEventListener
import bundleproduct.BundleProduct

/**
 * One bundle discount of an artist's product list (a card of its bundle section, app.binding2.BundleItemBinding): its
 * id, start and end messages, its place in the section, the number of products the bundle asks for ([count]), the
 * products' images and the badge; the card's taps go to [eventListener] (the artist product view model).
 */
class BundleDiscountItem(
    val bundleId: Long,
    val title: CharSequence,
    val subtitle: CharSequence,
    val position: Int,
    val count: Int,
    val items: List<BundleProduct>,
    val badges: List<BadgeItem>,
    val eventListener: EntityEventListener
)
