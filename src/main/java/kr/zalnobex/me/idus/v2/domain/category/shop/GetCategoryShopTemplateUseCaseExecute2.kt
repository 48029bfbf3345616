/*
 * Delivers each template response directly to the callback as Success; unlike the other shop
 * handlers here, it makes no emptiness check.
 */
package kr.zalnobex.me.idus.v2.domain.category.shop

import result.ApiResult
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopTemplateResponse

internal class GetCategoryShopTemplateUseCaseExecute2(private val callback: (ApiResult<CategoryShopTemplateResponse>) -> Unit) :
    (CategoryShopTemplateResponse) -> Unit {

    override fun invoke(response: CategoryShopTemplateResponse) {
        callback(ApiResult.Success(response))
    }
}
