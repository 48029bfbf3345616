/*
 * Lists the four survey steps in order, each with its progress value and the actions used to retry
 * its submission and to update its show state.
 */
package kr.zalnobex.me.idus.v2.presentation.home.survey.main

import categoryentity.SurveyCategoryAction
import entity.EntityAction
import keywordentity.SurveyKeywordAction
import productentity.SurveyProductAction
import usergroupentity.SurveyUserGroupAction

/**
 * process rises by 25 per step, so the fourth step, KEYWORD, reaches 100; ordinals run 0 to 3 in
 * declaration order.
 */
enum class SurveyType(val process: Int, val retryActionEntity: EntityAction, val updateActionEntity: EntityAction) {
    USER_GROUP(25, SurveyUserGroupAction.SetInfo, SurveyUserGroupAction.UpdateSurveyShowState),
    CATEGORY(50, SurveyCategoryAction.OnRetrySubmitSurveyCategory, SurveyCategoryAction.UpdateSurveyShowState),
    PRODUCT(75, SurveyProductAction.OnRetrySubmitSurveyProduct, SurveyProductAction.UpdateSurveyShowState),
    KEYWORD(100, SurveyKeywordAction.OnRetrySubmitSurveyKeyword, SurveyKeywordAction.UpdateSurveyShowState),
}
