package app.gift.occasion

import androidx.camera.core.impl.SwitchDispatcher
import androidx.databinding.ObservableBoolean
import app.dispatch8.PointViewModel
import app.gift.occasion.event.CalleRelEvent
import callerel.SyreNoItem
import fu.InfoData
import kr.zalnobex.me.idus.presentation.gift.occasion.view.SyreNoViewType

class CalleRelItem(val viewModel: PointViewModel) : InfoData,
    SyreNoItem {
    /**
     * Recomputed on every read from the item through SwitchDispatcher.
     */
    override fun listViewType(): SyreNoViewType =
        SwitchDispatcher.toCalleRelViewType(this)
    override val isSelected = ObservableBoolean(false)

    override fun onClick() {
        // Clicks are forwarded to the owning view model as a single event.
        viewModel.onBeforeEntityUpdated(CalleRelEvent.ItemClicked)
    }

    override val viewType: Int get() = SwitchDispatcher.toCalleRelViewType(this).ordinal
}
