package app.gift.item

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.badge.TextBadge

/**
 * The product row of a gift in a sent gift's order list (OrderViewType.PRODUCT), as the detail
 * view model builds it from the response's gift: its name, image, product uuid and code, its
 * badge, whether the gift before it in the group showed a status or buttons ([hasPrevious]), and
 * the view model that receives the row's events.
 *
 * GUESS TO REVIEW (k6): the two flags the view model passes as false are named after what the order
 * list's product row reads ([isSoldOut]: the row is disabled, as in the gift checkout's list) and
 * after the artist row's selected flag ([isSelected]); nothing in any version names them.
 */
class GiftItemModel(
    val productName: String,
    val imageUrl: String,
    val productUuid: String,
    val isSoldOut: Boolean,
    val code: String,
    val badge: TextBadge?,
    val hasPrevious: Boolean,
    val isSelected: Boolean,
    val eventNotifier: EntityEventListener,
)
