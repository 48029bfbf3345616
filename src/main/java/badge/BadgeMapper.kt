package badge

import app.badge2.BadgeItem
import kr.zalnobex.me.idus.api.model.product.Badge

/**
 * Turns the badges of the api models into the badge items the lists show. Empty colors count as
 * no color.
 */
object BadgeMapper {

    fun toBadgeItem(badge: Badge): BadgeItem = BadgeItem(
        badge.badgeType,
        badge.label ?: "",
        badge.badgeDisplayType,
        badge.backgroundColor?.ifEmpty { null },
        badge.fontColor?.ifEmpty { null },
        badge.imageUrl,
        badge.logValue,
    )

    fun toBadgeItemList(badges: List<Badge>?): List<BadgeItem> = badges?.map { toBadgeItem(it) } ?: emptyList()
}
