package app.state

/** This package's name for [app.result5.BaseState], the class that the build uses. */
typealias BaseState = app.result5.BaseState
