/*
 * Closed set of UI states: Initial, Reset, and Text with a message.
 */
package ui.event4

import app.result5.BaseState

sealed class UiState:BaseState(){
    object Initial:UiState()
    object Reset:UiState()
    class Text(val message:String):UiState()
}
