/*
 * Reacts to any ObservableBoolean change by calling updateLabel on the view model; the boolean
 * passed in is never read.
 */
package kr.zalnobex.me.idus.common.widget.select.item

import androidx.databinding.ObservableBoolean
import app.category.viewmodel.SelectableItemViewModel

internal class SelectableItemViewModelSelectedAction(private val viewModel: SelectableItemViewModel) : (ObservableBoolean) -> Unit {
    override fun invoke(it: ObservableBoolean) {
        viewModel.updateLabel()
    }
}
