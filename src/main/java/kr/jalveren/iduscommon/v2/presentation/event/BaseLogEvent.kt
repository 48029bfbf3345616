/*
 * Holds three log-event reporters, for impressions, clicks and views. Each is built on first
 * access, and its public Lazy lets callers check isInitialized without creating it.
 */
package kr.jalveren.iduscommon.v2.presentation.event

import reporter.ErrorReporter

import model.LogEvent

class BaseLogEvent {
    val impressionLazy = lazy {
        ErrorReporter<LogEvent>()
    }
    val impressionEvent: ErrorReporter<LogEvent> by impressionLazy

    val clickLazy = lazy {
        ErrorReporter<LogEvent>()
    }
    val clickEvent: ErrorReporter<LogEvent> by clickLazy

    val viewLazy = lazy {
        ErrorReporter<LogEvent>()
    }
    val viewEvent: ErrorReporter<LogEvent> by viewLazy
}
