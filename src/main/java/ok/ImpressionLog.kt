package ok

/** A log event that reports something shown on screen, as opposed to a tap. */
interface ImpressionLog : logevent.LogEvent
