/*
 * Sealed set of filter screen states, each sent as a UiEvent, from idle or loading to a Filtered
 * result with value, text and label.
 */
package app.debug.filter

import event.UiEvent

sealed class FilterState : UiEvent() {
    class Idle : FilterState()
    object Loading : FilterState()
    object Empty : FilterState()
    class Error(val message: String) : FilterState()
    class Message2(val text: String) : FilterState()
    class Filtered(val value: String, val text: String, val label: String) : FilterState()
}
