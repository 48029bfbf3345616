package anniversary

import kr.zalnobex.me.idus.api.model.gift.shop.StickyItem
import kr.zalnobex.me.idus.api.model.gift.shop.StickyType

/**
 * A chip of the gift shop's sticky header, made from one of the sticky answer's items: an occasion chip, whose [id] is
 * the occasion that a tap stores as the user's occasion (StickyHeaderHandler), or the anniversary chip
 * ([isAddButton]), whose tap opens or closes the list of the user's anniversaries instead.
 * [selected] is whether the answer marks the chip selected (the occasion the header was asked for).
 */
class AnniversaryChip(
    val id: Long,
    val title: String,
    val imageUrl: String?,
    val isAddButton: Boolean,
    val selected: Boolean
) {
    constructor(sticky: StickyItem) : this(
        sticky.occasionId ?: -1L,
        sticky.title.orEmpty(),
        sticky.imageUrl,
        sticky.stickyType == StickyType.ANNIVERSARY,
        sticky.isSelected == true
    )
}
