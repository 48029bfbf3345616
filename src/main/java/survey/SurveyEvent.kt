package survey

import logevent.LogEvent

/**
 * Log events of the subscription termination survey.
 */
sealed class SurveyEvent : LogEvent {
    /** The survey was submitted to terminate the subscription. */
    object Submit : SurveyEvent()
}
