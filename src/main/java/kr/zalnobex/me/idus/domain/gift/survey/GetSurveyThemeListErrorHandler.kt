/*
 * Wraps any Throwable from the survey theme list call in Resource.Error and passes it directly to
 * the callback.
 */
package kr.zalnobex.me.idus.domain.gift.survey

import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse
import resource.Resource

/**
 * 선물하기 설문 테마 리스트 API 에러 핸들러
 */
internal class GetSurveyThemeListErrorHandler(private val callback: (Resource<SelvaZaResponse>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val result: Resource<SelvaZaResponse> = Resource.Error(e)
        callback(result)
    }
}
