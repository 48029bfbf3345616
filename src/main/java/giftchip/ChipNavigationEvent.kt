package giftchip

import app.result5.UiEvent

/**
 * Clicks on the gift shop's sticky chip bar (occasion chips and the selected anniversary chip),
 * logged by the gift shop tracker.
 */
sealed class ChipNavigationEvent : UiEvent() {

    /** The chip of an occasion, as the click events carry it. */
    class OccasionChip(val occasionId: Long?)

    /** A move from [previous] (null for the first selection) to [current]. */
    class OccasionChipClick(val current: OccasionChip, val previous: OccasionChip?) : ChipNavigationEvent()

    class AnniversaryChipClick(val occasionId: Long?) : ChipNavigationEvent()

    class AnniversaryGiftFind(
        val referenceId: Long?,
        val referenceType: String?,
        val displayDate: String?,
        val occasionId: Long?,
        val position: Int
    ) : ChipNavigationEvent()

    class AnniversaryClose(
        val referenceId: Long?,
        val referenceType: String?,
        val displayDate: String?,
        val occasionId: Long?
    ) : ChipNavigationEvent()
}
