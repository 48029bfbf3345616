/*
 * A callback that refreshes the view model's label whenever invoked, ignoring the passed selected
 * flag's value.
 */
package kr.jalveren.iduscommon.v2.widgets.sheet.select.item

import androidx.databinding.ObservableBoolean
import app.category.viewmodel.SelectableItemViewModel

internal class SelectableItemViewModelSelected(
    private val viewModel: SelectableItemViewModel
) : Function1<ObservableBoolean, Unit> {

    override operator fun invoke(selected: ObservableBoolean) {
        viewModel.updateLabel()
    }
}
