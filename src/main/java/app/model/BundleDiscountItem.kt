package app.model

import app.badge2.BadgeItem
import app.event3.EntityEventListener

/**
 * One bundle discount of an artist's product list: its id, start and end messages, its position
 * in the section ([sequence]), the number of products the bundle asks for ([count]), the product
 * images and the badge; taps go to [listener] (the artist product view model).
 */
class BundleDiscountItem(
    val id: Long,
    val title: CharSequence,
    val description: CharSequence,
    val sequence: Int,
    val count: Int,
    val products: List<ArtistProductFlags>,
    val badges: List<BadgeItem>,
    val listener: EntityEventListener?
)
