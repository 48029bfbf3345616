package receivebutton

import app.result5.UiEvent

/**
 * Events of a selectable home item row with a receive button (app.binding2.TextStateBinding), sent to the row's
 * action listener.
 */
sealed class ReceiveButtonState : UiEvent() {

    /** The row was clicked; carries the row's [title] and [imageUrl]. */
    class Clicked(val title: String?, val imageUrl: String?) : ReceiveButtonState()
}
