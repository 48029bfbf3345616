/*
 * Turns an error thrown while loading the survey user group list into a failed result for its
 * callback.
 */
package kr.zalnobex.me.idus.v2.domain.survey

import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.survey.SurveyUserGroup
import result.ApiResult

internal class GetSurveyUserGroupListUseCaseExecute1(private val callback: (ApiResult<Items<SurveyUserGroup>>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // The throwable is kept unchanged.
        callback.invoke(ApiResult.Failure(throwable))
    }
}
