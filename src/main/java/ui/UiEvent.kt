package ui

/** This package's name for [app.result5.UiEvent], the class that the build uses. */
typealias UiEvent = app.result5.UiEvent
