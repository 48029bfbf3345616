/*
 * Accepts a shortcut response only when its items list has content: a null or empty list calls
 * callback.onEmptyResponse(), and any other list sends the whole response as Success.
 */
package kr.zalnobex.me.idus.v2.domain.category.home

import usecase.onEmptyResponse
import result.ApiResult
import kr.zalnobex.me.idus.api.model.main.ShortCutResponse

internal class GetCategoryHomeShortcutListUseCaseExecute2(private val callback: (ApiResult<ShortCutResponse>) -> Unit) :
    (ShortCutResponse) -> Unit {

    override fun invoke(shortCutResponse: ShortCutResponse) {
        shortCutResponse.items.run {
            // For example, an empty items list takes the empty path, while a one-element list
            // gives Success.
            if (isNullOrEmpty()) {
                callback.onEmptyResponse()
            } else {
                callback(ApiResult.Success(shortCutResponse))
            }
        }
    }
}
