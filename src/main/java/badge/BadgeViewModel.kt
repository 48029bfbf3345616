package badge

import kr.zalnobex.me.idus.api.model.badge.TextBadge

/**
 * A product card with a badge (ImageTextBinding2 / BadgeBinding): the rounded image, the name, the
 * delivery badge and the price text.
 */
class BadgeViewModel(
    @JvmField val imageUrl: String?,
    @JvmField val name: String?,
    @JvmField val badge: TextBadge?,
    @JvmField val price: String?,
)
