package app.ui.compose2

/** Reads a progress indicator's current progress, from 0.0 to 1.0, each time it is called. */
typealias ProgressSource = () -> Float
