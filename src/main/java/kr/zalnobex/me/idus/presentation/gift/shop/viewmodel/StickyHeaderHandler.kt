/*
 * Handles a tap on one of the sticky header's anniversary chips. The add button toggles the
 * selector flag and reports the current chip as cleared. Any other chip hides the selector,
 * reports the change, selects the matching chip, drops the reference and reloads the list through
 * the view model.
 */
package kr.zalnobex.me.idus.presentation.gift.shop.viewmodel

import androidx.databinding.ObservableBoolean
import anniversary.AnniversaryChip
import gift.anniversary.GiftAnniversaryEvent
import app.filter.ListItemState
import app.util3.setFalse
import app.util3.toggle
class StickyHeaderHandler(private val viewModel: ZalnoTraViewModel) : (AnniversaryChip) -> Unit {
    override fun invoke(item: AnniversaryChip) {
        val viewState = viewModel.viewState
        val stickyHeader = viewModel.stickyHeader
        // With no header loaded there is nothing to select against, so the tap is ignored before
        // any flag changes.
        if (stickyHeader.get() == null) {
            return
        }
        val selectorVisible = viewState.f as ObservableBoolean
        (viewState.e as ObservableBoolean).setFalse()
        // This is read before select(), so the change event carries the chip that was selected
        // before this tap.
        val selected = stickyHeader.get()?.selectedChip?.get()
        val chipId = item.id
        if (item.isAddButton) {
            selectorVisible.toggle()
            viewModel.sendEvent(GiftAnniversaryEvent.GiftAnniversaryCleared(selected?.id))
        } else {
            selectorVisible.setFalse()
            viewModel.sendEvent(GiftAnniversaryEvent.GiftAnniversaryChanged(selected, item))
            stickyHeader.get()?.let { header ->
                header.chips.firstOrNull { it.id == chipId }?.let { header.select(it) }
            }
            viewModel.userOccasionManager.v(chipId)
            viewModel.currentOccasionId = chipId
            viewModel.clearReference()
            viewModel.pendingListUpdate = true  // update 기다리는 플래그 설정
            viewModel.sendAction(ListItemState.FooterState)
            viewModel.resetState()
        }
    }
}
