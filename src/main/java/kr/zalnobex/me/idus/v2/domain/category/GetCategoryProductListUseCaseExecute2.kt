/*
 * Receives a category product list response and picks the Success or empty-response path depending
 * on whether its item field is set.
 */
package kr.zalnobex.me.idus.v2.domain.category

import usecase.onEmptyResponse
import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.category.CategoryProductListResponse

internal class GetCategoryProductListUseCaseExecute2(private val callback: (ApiResult<CategoryProductListResponse>) -> Unit) :
    (CategoryProductListResponse) -> Unit {

    override fun invoke(response: CategoryProductListResponse) {
        // The whole response, not just item, is wrapped in Success; a null item calls
        // onEmptyResponse instead.
        response.item?.let {
            callback(ApiResult.Success(response))
        } ?: callback.onEmptyResponse()
    }
}
