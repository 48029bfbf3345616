/*
 * Sends the category shop product response to the callback as Success only when its items list is
 * non-empty; a null or empty list calls callback.error() instead.
 */
package kr.zalnobex.me.idus.v2.domain.category.shop

import handler.error
import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.category.shop.CategoryShopProductResponse

internal class GetCategoryShopProductListUseCaseExecute2(private val callback: (ApiResult<CategoryShopProductResponse>) -> Unit) :
    (CategoryShopProductResponse) -> Unit {

    override fun invoke(response: CategoryShopProductResponse) {
        response.items.run {
            // For example, an empty items list ends here, and no Success is sent.
            if (isNullOrEmpty()) {
                callback.error()
            } else {
                callback(ApiResult.Success(response))
            }
        }
    }
}
