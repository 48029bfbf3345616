/*
 * Wraps any Throwable handed to it in ApiResult.Failure and passes it to the display category list
 * callback.
 */
package kr.zalnobex.me.idus.v2.domain.category

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.category.home.DisplayCategoryResponse

internal class GetDisplayCategoryListUseCaseExecute1(private val callback: (ApiResult<DisplayCategoryResponse>) -> Unit) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
