package surveyproductlog

import logevent.LogEvent

/** Step buttons of the survey's product step, handed to its log service. */
sealed class SurveyProductEvent : LogEvent {
    /** The previous-step button was tapped. */
    object PreviousStep : SurveyProductEvent()

    /** The next-step button was tapped. */
    object NextStep : SurveyProductEvent()
}
