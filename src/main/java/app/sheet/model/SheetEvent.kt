/*
 * One-off UI events a sheet can emit: back, close, or a message with optional text.
 */
package app.sheet.model

import base.UiEvent

sealed class SheetEvent : UiEvent() {
    class BackEvent2 : SheetEvent()
    class CloseEvent : SheetEvent()
    class MessageEvent(val value: String?) : SheetEvent()
}
