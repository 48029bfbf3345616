/*
 * Closed set of stateless user actions that a list screen sends as UI events, each a singleton
 * object.
 */
package app.list.state

import uistate.UiEvent

sealed class ContentAction : UiEvent() {
    object OnBackPressed : ContentAction()
    object OnCloseClick : ContentAction()
    object OnRetryClick : ContentAction()
    object OnRefresh : ContentAction()
    object OnScrollEnd : ContentAction()
    object OnSearchSubmit : ContentAction()
}
