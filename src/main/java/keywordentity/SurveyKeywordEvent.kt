package keywordentity

import keyworditem.KeywordItem
import logevent.LogEvent

/** Taps on the survey's keyword step, reported to its view model and log service. */
sealed class SurveyKeywordEvent : LogEvent {

    /** The chip [keyword] was tapped; it becomes the only selected keyword. */
    class OnKeywordSelected(val keyword: KeywordItem) : SurveyKeywordEvent()
}
