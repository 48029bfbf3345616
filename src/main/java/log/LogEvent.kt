package log

/** The screens' log event under this package's name; the one type is [logevent.LogEvent]. */
typealias LogEvent = logevent.LogEvent
