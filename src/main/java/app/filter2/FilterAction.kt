/*
 * Declares a filter's UI events: a visibility change and a bound exhibition detail item.
 */
package app.filter2

import ui.exhibition.detail.ExhibitionDetailItem
import uistate.UiEvent

sealed class FilterAction : UiEvent() {
    class VisibilityChanged(val visible: Boolean) : FilterAction()

    class ViewModelBound(val viewModel: ExhibitionDetailItem) : FilterAction()
}
