/*
 * Passes a survey theme list to the callback as Resource.Success when items has entries; a null or
 * empty items list goes to EmptyResultHelper.
 */
package kr.zalnobex.me.idus.domain.gift.survey

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse
import resource.Resource

/**
 * 선물하기 설문 테마 리스트 API 성공 핸들러
 */

internal class GetSurveyThemeListSuccessHandler(private val callback: (Resource<SelvaZaResponse>) -> Unit) :
    (SelvaZaResponse) -> Unit {
    override fun invoke(model: SelvaZaResponse) {
        val result: Resource<SelvaZaResponse>
        result = if (model.items.isNullOrEmpty()) {
            EmptyResultHelper.notifyEmpty(callback)
            // Returning here skips the final callback, so the callback hears about an empty list
            // only through EmptyResultHelper.
            return
        } else {
            Resource.Success(model)
        }

        callback(result)
    }
}
