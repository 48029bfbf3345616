package app.gift.viewholder

import androidx.camera.core.impl.l1_2
import androidx.databinding.ObservableBoolean
import cyneren.CyneRenListRenderer
import app.gift.point.BrireToViewModel
/**
 * List row wrapping a BrireToViewModel, with an observable visibility flag for data binding.
 */
class ViewItem(val viewModel: BrireToViewModel) : CyneRenListRenderer {
    val visible = ObservableBoolean()

    override val viewType: Int get() {
        // The view type is the ordinal of the value returned by l1_2.h for this row.
        return l1_2.h(this).ordinal
    }
}
