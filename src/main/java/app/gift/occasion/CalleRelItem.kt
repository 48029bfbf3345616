/*
 * Item for the occasion list's load-more row. isSelected is the same observable that getChecked
 * returns. Its viewType ordinal matches listViewType, and a click sends a Retry event to the
 * owning view model.
 */
package app.gift.occasion

import androidx.databinding.ObservableBoolean
import app.event3.BaseEventViewModel
import occasionevent.OccasionEvent
import callerel.SyreNoItem
import fu.InfoData
import kr.zalnobex.me.idus.presentation.gift.occasion.view.SyreNoViewType

class CalleRelItem(val viewModel: BaseEventViewModel) : InfoData,
    SyreNoItem {
    /**
     * The list's load-more row (CalleRelAdapter builds CalleRelViewHolder, which binds this item, for LOAD_MORE).
     */
    override fun listViewType(): SyreNoViewType =
        SyreNoViewType.LOAD_MORE
    val isSelected = ObservableBoolean(false)

    override fun getChecked(): ObservableBoolean = isSelected

    override fun onClick() {
        viewModel.onBeforeEntityUpdated(OccasionEvent.Retry)
    }

    override val viewType: Int get() = SyreNoViewType.LOAD_MORE.ordinal
}
