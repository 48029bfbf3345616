/*
 * Sealed screen actions. Unlike the singletons Refresh and Retry, Dismiss is a class, so each
 * instance is distinct.
 */
package screen

import ui.UiEvent

sealed class ScreenAction : UiEvent() {
    
    class Navigate(val route: String) : ScreenAction()
    
    class ShowMessage(val message: String) : ScreenAction()
    
    object Refresh : ScreenAction()
    
    object Retry : ScreenAction()

    class Dismiss : ScreenAction()
}
