package home.gift.occasion

import app.event3.EntityEventListener
import app.home.action.TemplateItem

/**
 * One gift occasion chip of the home gift recommendation unit (birthday, thanks, ...): its position
 * in the unit, the occasion id the products are filtered by, its label and image, the filter it
 * belongs to, whether it is the selected one, and the listener that receives the chip's clicks.
 */
class GiftOccasionItem(
    val unit: TemplateItem,
    val unitId: Int,
    val position: Int,
    val occasionId: Long,
    val title: String,
    val imageUrl: String,
    val badge: String?,
    val isSelect: Boolean,
    val onSelvaZaClick: EntityEventListener
)
