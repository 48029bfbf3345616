package app.impression

/**
 * The option a user picked on the survey screen (see SurveyEvent.ItemSelected). The event only
 * carries the picked item to the view model; implementations are the screen's option models.
 */
interface ImpressionInfo
