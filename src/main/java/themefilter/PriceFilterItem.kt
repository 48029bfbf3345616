package themefilter

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import themeaction.ThemeEvent

/**
 * A price range chip of the gift theme list. A tap flips [selected] and reports the chip to
 * [viewModel] as [ThemeEvent.FilterSelected], which applies or clears the range by the new state.
 */
class PriceFilterItem(
    val title: String,
    val min: Long?,
    val max: Long?,
    selected: Boolean,
    val viewModel: EntityEventListener
) {
    val selected = ObservableBoolean(selected)

    fun onClick() {
        selected.set(!selected.get())
        viewModel.onEntityUpdated(ThemeEvent.FilterSelected(this))
    }
}
