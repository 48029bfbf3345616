package home.gift.occasion

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import app.home.action.TemplateItem

/**
 * One gift occasion chip of the home gift recommendation unit (birthday, thanks, ...): its position
 * in the unit, the occasion id the products are filtered by, its label and image, the filter it
 * belongs to, whether it is the selected one, and the listener that receives the chip's clicks.
 */
class GiftOccasionItem(
    val unit: TemplateItem,
    @JvmField val unitId: Int,
    @JvmField val position: Int,
    @JvmField val occasionId: Long,
    @JvmField val title: String,
    @JvmField val imageUrl: String,
    @JvmField val badge: String?,
    val isSelect: Boolean,
    @JvmField val onSelvaZaClick: EntityEventListener
) {
    /** The chip's selected state, which its binding (app.binding2.ThumbnailItemBinding) observes. */
    @JvmField val isSelected = ObservableBoolean(isSelect)
}
