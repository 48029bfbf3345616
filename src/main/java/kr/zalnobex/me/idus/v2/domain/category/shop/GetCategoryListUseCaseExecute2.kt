/*
 * Validates a category response on its categories list: a null or zero-length list goes to
 * callback.error(), while a non-empty list sends the response unchanged as Success.
 */
package kr.zalnobex.me.idus.v2.domain.category.shop

import handler.error
import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.category.shop.CategoryResponse

internal class GetCategoryListUseCaseExecute2(private val callback: (ApiResult<CategoryResponse>) -> Unit) :
    (CategoryResponse) -> Unit {

    override fun invoke(categoryResponse: CategoryResponse) {
        categoryResponse.categories.run {
            // A list with one category is enough for Success.
            if (isNullOrEmpty()) {
                callback.error()
            } else {
                callback(ApiResult.Success(categoryResponse))
            }
        }
    }
}
