/*
 * Signals whether the casual-gift section is empty or holds a selectable item.
 */
package ju

import app.category.viewmodel.SelectableItemViewModel
import w30.UiEvent

sealed class CasualGiftState : UiEvent() {

    object Empty : CasualGiftState()
    class Loaded(val item: SelectableItemViewModel) : CasualGiftState()
}
