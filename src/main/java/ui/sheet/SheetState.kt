/*
 * Three singleton sheet states, sent as UiEvents and compared by identity.
 */
package ui.sheet

import base.UiEvent

sealed class SheetState : UiEvent() {
    object Expanded : SheetState()
    object Collapsed : SheetState()
    object Dismissed : SheetState()
}
