package app.gift.viewholder

import androidx.camera.core.impl.l1_2
import androidx.databinding.ObservableBoolean
import cyneren.CyneRenListRenderer
import app.event3.BaseEventViewModel
/**
 * List row wrapping a BrireToViewModel, with an observable visibility flag for data binding.
 */
// viewModel: the points view model (app.gift.point.BrireToViewModel), typed as its listed base
class ViewItem(val viewModel: BaseEventViewModel) : CyneRenListRenderer {
    val visible = ObservableBoolean()

    override val viewType: Int get() {
        // The view type is the ordinal of the value returned by l1_2.h for this row.
        return l1_2.h(this).ordinal
    }
}
