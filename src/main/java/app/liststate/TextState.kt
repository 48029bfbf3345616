package app.liststate

import app.result5.UiEvent

/**
 * Event wrapper carrying a single text value.
 */
abstract class TextState : UiEvent(){
    class Text(val value:String):TextState()
}
