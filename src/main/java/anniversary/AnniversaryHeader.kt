package anniversary

import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryItem
import kr.zalnobex.me.idus.api.model.gift.shop.StickyItem
import kr.zalnobex.me.idus.api.model.gift.shop.StickyType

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

    /** The header's chips, one per sticky of a known type, in the answer's order. */
    val chips: List<AnniversaryChip> = stickies.filter { it.stickyType != StickyType.UNKNOWN }.map { AnniversaryChip(it) }

    /** The chip shown selected: the one the answer marks, then the one a tap chose ([select]). */
    val selectedChip = ObservableField<AnniversaryChip>(chips.firstOrNull { it.selected })

    /** Shows [chip] as the selected one. */
    fun select(chip: AnniversaryChip) {
        selectedChip.set(chip)
    }
}
