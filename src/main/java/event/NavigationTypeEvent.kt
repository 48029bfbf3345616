package event

/** This package's name for [message.NavigationTypeEvent], the bus message that the build uses. */
typealias NavigationTypeEvent = message.NavigationTypeEvent
