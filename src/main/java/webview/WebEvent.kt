package webview

import viewevent.ViewEvent

/** Events of a screen showing a web page, and the states the app applies to the page. */
sealed class WebEvent : ViewEvent {
    /** The page asks for a logged-in user. */
    object Login : WebEvent()

    /** States the app applies to the page through its script. */
    sealed class Apply : WebEvent() {
        /** The product [uuid] is now a favorite or not. */
        class Favorite(val uuid: String, val isFavorite: Boolean) : Apply()

        /** The artist [uuid] is now followed or not. */
        class Follow(val uuid: String, val isFollowing: Boolean) : Apply()
    }
}
