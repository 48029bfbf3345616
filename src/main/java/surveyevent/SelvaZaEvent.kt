package surveyevent

import logevent.LogEvent

/** Log events of the gift survey screen, read by the survey's log service. */
sealed class SelvaZaEvent : LogEvent {
    /** A survey item was tapped: its name and its zero-based position in the list. */
    class SurveyItemClickEvent(val itemName: String, val position: Int) : SelvaZaEvent()
}
