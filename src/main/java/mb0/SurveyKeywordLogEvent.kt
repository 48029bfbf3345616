package mb0

import logevent.LogEvent

/**
 * Log events of the keyword step of the survey: the survey was ended, or the user went back a step.
 */
sealed class SurveyKeywordLogEvent : LogEvent {
    object EndSurvey : SurveyKeywordLogEvent()

    object PreviousStep : SurveyKeywordLogEvent()
}
