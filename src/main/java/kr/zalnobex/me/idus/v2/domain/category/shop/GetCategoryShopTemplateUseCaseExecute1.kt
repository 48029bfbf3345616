/*
 * Wraps any Throwable from the category shop template request in ApiResult.Failure and hands it to
 * the callback.
 */
package kr.zalnobex.me.idus.v2.domain.category.shop

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.category.shop.CategoryShopTemplateResponse

internal class GetCategoryShopTemplateUseCaseExecute1(private val callback: (ApiResult<CategoryShopTemplateResponse>) -> Unit) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
