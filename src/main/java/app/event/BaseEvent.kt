package app.event

/** This package's name for [app.result5.BaseEvent], the class that the build uses. */
typealias BaseEvent = app.result5.BaseEvent
