package badges

import kr.zalnobex.me.idus.api.model.badge.TextBadge

/**
 * A product row with an icon and a unit badge (ItemIconBinding2 / BadgeBinding8): image, title, description, price and
 * the badge; a highlighted row gets a top gap.
 */
class BadgeItem(
    @JvmField val imageUrl: String?,
    @JvmField val title: String?,
    @JvmField val description: String?,
    @JvmField val price: String?,
    @JvmField val badge: TextBadge?,
    @JvmField val isHighlighted: Boolean,
)
