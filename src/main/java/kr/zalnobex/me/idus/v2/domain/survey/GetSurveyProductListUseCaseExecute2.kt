/*
 * Reports a successful survey product list response to the callback, but hands a response without
 * items to the error handler.
 */
package kr.zalnobex.me.idus.v2.domain.survey

import handler.ErrorHandler
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.survey.SurveyProduct
import result.ApiResult

internal class GetSurveyProductListUseCaseExecute2(private val callback: (ApiResult<Items<SurveyProduct>>) -> Unit) :
    (Items<SurveyProduct>) -> Unit {
    override fun invoke(response: Items<SurveyProduct>) {
        response.items.let {
            // A missing list counts the same as an empty one. Any non-empty list sends the full
            // Items response, not just the list, as Success.
            if (it == null || it.isEmpty()) {
                // 응답 성공이나 아이템 데이터가 없다면 에러 핸들링
                ErrorHandler.handleEmptyResult(callback)
            } else {
                // 응답 성공
                callback.invoke(ApiResult.Success(response))
            }
        }
    }
}
