package app.anniversary4

import app.event3.EntityEventListener
import kotlinx.coroutines.flow.MutableStateFlow

class AnniversaryUiState(
    val title: String?,
    val secondary: String?,
    val thirdText: String?,
    val fourthText: String?,
    val notice: List<String>,
    val onSecondary: SlotLookup?,
    val provider: SlotLookup?,
    val calendarEventListener: EntityEventListener?
) {
    /**
     * Both flags start false; the second names point to the same flows, so writes through either
     * name are seen by both.
     */
    val secondaryState = MutableStateFlow(false)
    val secondaryState2 = secondaryState
    val extraState = MutableStateFlow(false)
    val extraState2 = extraState

    /** The anniversary list's names: the card is expanded ([secondaryState]) / loading ([extraState], the card's overlay). */
    val expandedFlow = secondaryState
    @JvmField val loadingState = extraState

    /** The card's header row click: expands or collapses the detail area ([secondaryState] is the expanded flag). */
    fun toggleExpand() {
        secondaryState.value = !secondaryState.value
    }
}
