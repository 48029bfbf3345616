/*
 * Survey status whose fields all default to null; surveyType maps currentStep onto a SurveyType
 * constant.
 */
package kr.zalnobex.me.idus.api.model.survey

import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import un.Json
import un.JsonClass
import kr.zalnobex.me.idus.v2.api.model.survey.SurveyResult

@JsonClass(generateAdapter = true)
data class SurveyInfo(
	@field:Json(name = "is_show_survey")
	val isShowSurvey: Boolean? = null,
	@field:Json(name = "current_step")
	val currentStep: String? = null,
	@field:Json(name = "survey_result")
	val surveyResult: SurveyResult? = null,
	@field:Json(name = "api_uri")
	val apiUri: String? = null,
) {
	/**
	 * valueOf needs an exact constant name, so a null step or text such as "foo" falls back to
	 * USER_GROUP. This value is not a constructor parameter, so equals and copy ignore it.
	 */
	val surveyType: SurveyType =
		currentStep
			?.let {
				try {
					SurveyType.valueOf(it)
				} catch (e: Exception) {
					null
				}
			}
			?: SurveyType.USER_GROUP
}
