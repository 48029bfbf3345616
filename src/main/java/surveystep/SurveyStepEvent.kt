package surveystep

import logevent.LogEvent

/** Step buttons of the survey's user group and category steps, handed to their log services. */
sealed class SurveyStepEvent : LogEvent {
    /** The next-step button was tapped. */
    object Next : SurveyStepEvent()

    /** The previous-step button was tapped. */
    object Previous : SurveyStepEvent()
}
