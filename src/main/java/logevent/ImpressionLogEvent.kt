package logevent

/** An impression log under this package's name; the one type is [ok.ImpressionLog]. */
typealias ImpressionLogEvent = ok.ImpressionLog
