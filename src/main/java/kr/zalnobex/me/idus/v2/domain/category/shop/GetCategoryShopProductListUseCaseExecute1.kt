/*
 * Turns a Throwable from the category shop product list request into ApiResult.Failure and passes
 * it to the callback.
 */
package kr.zalnobex.me.idus.v2.domain.category.shop

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.category.shop.CategoryShopProductResponse

internal class GetCategoryShopProductListUseCaseExecute1(private val callback: (ApiResult<CategoryShopProductResponse>) -> Unit) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
