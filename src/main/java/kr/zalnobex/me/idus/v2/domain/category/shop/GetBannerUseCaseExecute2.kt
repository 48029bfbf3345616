/*
 * Checks the banner response's items before reporting: null or empty items call callback.error()
 * rather than onEmptyResponse, and one or more items deliver the full response as Success.
 */
package kr.zalnobex.me.idus.v2.domain.category.shop

import handler.error
import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.category.shop.CategoryShopBannerResponse

internal class GetBannerUseCaseExecute2(private val callback: (ApiResult<CategoryShopBannerResponse>) -> Unit) :
    (CategoryShopBannerResponse) -> Unit {

    override fun invoke(response: CategoryShopBannerResponse) {
        response.items.run {
            if (isNullOrEmpty()) {
                callback.error()
            } else {
                callback(ApiResult.Success(response))
            }
        }
    }
}
