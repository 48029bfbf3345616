package detail

import app.result5.UiEvent

/** View events of the online class detail that are no clicks. */
sealed class DetailViewAction : UiEvent() {
    /** The layout is about to change: the screen animates the change. */
    object AnimateLayout : DetailViewAction()
}
