/*
 * Builds the gift shop's sticky header from a server response and hands it to the view model. On a
 * failed result it only calls onComplete. On success it maps the stickies and anniversaries into
 * one GiftAnniversarySelector, re-selects the first selected non-yearly sticky, and stores the
 * header. It then either records the selected anniversary or clears it, calls onComplete, and
 * posts the header as content state.
 */
package kr.zalnobex.me.idus.presentation.gift.shop.viewmodel

import androidx.databinding.ObservableBoolean
import gift.anniversary.GiftAnniversaryItem
import gift.anniversary.GiftAnniversarySelector
import callback.Callback
import app.util3.setFalse
import app.util3.toBooleanOrFalse
import app.filter.ListItemState
import app.filter.SelectedAnniversary
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraStickyHeaderResponse
import kr.zalnobex.me.idus.api.model.gift.shop.StickyType
import mapper.toAnniversaryCard
import app.util.Result2

class ZalnoTraResponseHandler(
    val viewModel: ZalnoTraViewModel,
    val onComplete: () -> Unit,
) : Callback<Result2<ZalnoTraStickyHeaderResponse>, Unit> {
    override fun invoke(result: Result2<ZalnoTraStickyHeaderResponse>) {
        viewModel.apply {
            val stickyState = viewState
            (stickyState.c as ObservableBoolean).setFalse()
            if (result !is Result2.Success) {
                onComplete()
                return
            }
            val response = result.value
            val onSelect = viewModel::onOccasionItemClicked
            val header = GiftAnniversarySelector(
                title = response.title.orEmpty(),
                stickyItems = response.stickies?.mapIndexed { idx, it ->
                    GiftAnniversaryItem(
                        position = idx,
                        occasionId = it.occasionId ?: 0L,
                        yearly = it.stickyType == StickyType.ANNIVERSARY,
                        title = it.title.orEmpty(),
                        selected = it.isSelected.toBooleanOrFalse(),
                        imageUrl = it.imageUrl.orEmpty(),
                        onOccasionClick = onSelect
                    )
                }.orEmpty(),
                cardItems = response.anniversaries?.mapIndexed { idx, item ->
                    item.toAnniversaryCard(idx, viewModel)
                }.orEmpty(),
                listener = viewModel
            ).apply {
                // The preselected anniversary card is always built at position 0, whatever its
                // place in the list.
                selectedAnniversary.set(response.selectedAnniversary?.toAnniversaryCard(0, viewModel))
            }

            // Only the first selected item counts; yearly occasions are not re-selected.
            val selectedItem = header.stickyItems.firstOrNull { item -> item.selected.get() }
            if (selectedItem != null && !selectedItem.yearly) {
                header.selectItem(selectedItem)
            }

            viewModel.stickyHeader.set(header)

            // Reads back the header stored just above, so the reference is only set when the
            // response carried a selectedAnniversary.
            val selector = viewModel.stickyHeader.get()
            val selectedAnniversary = selector?.selectedAnniversary?.get()
            if (selector != null && selectedAnniversary != null) {
                selectedReference = SelectedAnniversary(
                    selectionId = selectedAnniversary.referenceId,
                    referenceType = selectedAnniversary.referenceType,
                    occasionId = selectedAnniversary.occasionId,
                )
                (stickyState.h as ObservableBoolean).setFalse()
                logService.selectedReference = selectedReference
            } else {
                // With no selected anniversary, any earlier reference is dropped rather than kept.
                viewModel.clearReference()
            }
            // onComplete runs before the content state is posted, on the success path as on the
            // failure path.
            onComplete()

            val state = ListItemState.ContentState(viewModel.stickyHeader.get())
            postState(state)
        }
    }
}
