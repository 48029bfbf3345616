/*
 * Holds a survey question's title and its answer items as a value type.
 */
package survey.question

import survey.answer.SurveyAnswerItem

data class SurveyQuestionItemViewModel(
    val title: String,
    val answers: List<SurveyAnswerItem>
)
