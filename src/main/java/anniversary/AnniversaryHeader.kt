package anniversary

import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryItem
import kr.zalnobex.me.idus.api.model.gift.shop.StickyItem

/**
 * The gift shop's sticky header: its title, the occasion chips, the user's anniversaries, and
 * [banner], the anniversary selected as the reference (cleared when the reference is closed).
 */
class AnniversaryHeader(
    val title: String?,
    val stickies: List<StickyItem>,
    val anniversaries: List<AnniversaryItem>,
    selectedAnniversary: AnniversaryItem?
) {
    val banner = ObservableField<AnniversaryItem>(selectedAnniversary)
}
