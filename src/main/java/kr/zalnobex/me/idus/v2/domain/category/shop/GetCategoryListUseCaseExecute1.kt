/*
 * Wraps a Throwable from the category list request in ApiResult.Failure and sends it to the
 * callback.
 */
package kr.zalnobex.me.idus.v2.domain.category.shop

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.category.shop.CategoryResponse

internal class GetCategoryListUseCaseExecute1(private val callback: (ApiResult<CategoryResponse>) -> Unit) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
