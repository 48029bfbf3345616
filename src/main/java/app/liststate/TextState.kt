/*
 * UI event carrying a single string through its Text subclass.
 */
package app.liststate

import base.UiEvent

abstract class TextState : UiEvent(){
    class Text(val value:String):TextState()
}
