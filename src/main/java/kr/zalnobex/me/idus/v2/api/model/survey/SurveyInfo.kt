package kr.zalnobex.me.idus.v2.api.model.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.presentation.home.survey.main.SurveyType

/**
 * Every field has a null default, so an empty JSON object still builds a SurveyInfo.
 */
@JsonClass(generateAdapter = true)
data class SurveyInfo(
    @Json(name = "is_show_survey") val isShowSurvey: Boolean? = null,
    @Json(name = "current_step") val currentStep: String? = null,
    @Json(name = "survey_result") val surveyResult: SurveyResult? = null,
    @Json(name = "api_uri") val apiUri: String? = null
) {
    // Falls back to USER_GROUP when the step is missing or not a known SurveyType
    val surveyType = try {
        // requireNotNull throws when currentStep is null, so a null step also falls back to
        // USER_GROUP.
        SurveyType.valueOf(requireNotNull(currentStep))
    } catch (e: Exception) {
        SurveyType.USER_GROUP
    }
}
