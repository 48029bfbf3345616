/*
 * UI event carrying the SelectableOption the user clicked in a list.
 */
package app.survey5

import app.checkout.option.SelectableOption
import app.state.UiEvent

sealed class ItemAction : UiEvent() {
    class ItemClicked(val item: SelectableOption) : ItemAction()
}
