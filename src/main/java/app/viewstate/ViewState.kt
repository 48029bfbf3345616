/*
 * UI event whose MessageState case carries one text message.
 */
package app.viewstate

import base.UiEvent

abstract class ViewState : UiEvent() {
    class MessageState(val text: String) : ViewState() {

    }
}
