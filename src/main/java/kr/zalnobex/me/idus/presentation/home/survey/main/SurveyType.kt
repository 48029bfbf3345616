/*
 * Lists four survey steps in order, each with a number and two BaseState values. SurveyActivity
 * picks its fragment from the step its intent names.
 */
package kr.zalnobex.me.idus.presentation.home.survey.main

import app.survey5.SurveyAction
import survey.SurveyMoveState as SurveyStepState
import survey.move.SurveyMoveAction
import state.BaseState
import app.survey.state.SurveyMoveState

enum class SurveyType(
    val process: Int,
    val retryActionEntity: BaseState,
    val updateActionEntity: BaseState
    ) {
    /**
     * The number climbs by 25 per step, so the fourth step, KEYWORD, reaches 100.
     */
    USER_GROUP(25, SurveyMoveState.SurveyStart, SurveyMoveState.SurveyFinish),
    CATEGORY(50, SurveyAction.Retry, SurveyAction.Close),
    PRODUCT(75, SurveyMoveAction.Retry, SurveyMoveAction.Update),
    KEYWORD(100, SurveyStepState.StartStep, SurveyStepState.FinishStep)
}
