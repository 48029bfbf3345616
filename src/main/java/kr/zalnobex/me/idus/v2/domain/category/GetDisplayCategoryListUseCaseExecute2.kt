/*
 * Passes every display category response straight to the callback as Success, with no check for
 * missing or empty content.
 */
package kr.zalnobex.me.idus.v2.domain.category

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.category.home.DisplayCategoryResponse

internal class GetDisplayCategoryListUseCaseExecute2(private val callback: (ApiResult<DisplayCategoryResponse>) -> Unit) :
    (DisplayCategoryResponse) -> Unit {

    override fun invoke(response: DisplayCategoryResponse) {
        callback(ApiResult.Success(response))
    }
}
