package app.gesture

/** Receives each scroll delta that a snapping animation has consumed. */
typealias Callback = (Float) -> Unit
