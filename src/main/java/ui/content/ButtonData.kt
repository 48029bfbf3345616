/*
 * A view model whose only state is one RefundAccountChangeObservables instance.
 */
package ui.content

import app.event3.BaseEventViewModel
import app.viewmodel2.RefundAccountChangeObservables

class ButtonData : BaseEventViewModel() {
    val listAdapter = RefundAccountChangeObservables(0)
}
