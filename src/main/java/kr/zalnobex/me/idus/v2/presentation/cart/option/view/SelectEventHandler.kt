/*
 * Writes each integer it is invoked with into the view model's secondary state, cast to
 * ObservableInt.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.option.view

import androidx.databinding.ObservableInt

class SelectEventHandler(private val activity: OptionSelectorActivity) : (Int) -> Unit {
    override operator fun invoke(value: Int) {
        (activity.viewModel.stateHolder.secondary as ObservableInt).set(value)
    }
}
