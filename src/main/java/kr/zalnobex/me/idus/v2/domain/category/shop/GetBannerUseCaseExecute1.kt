/*
 * Reports a failed banner request by handing its Throwable to the callback inside
 * ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.category.shop

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.category.shop.CategoryShopBannerResponse

internal class GetBannerUseCaseExecute1(private val callback: (ApiResult<CategoryShopBannerResponse>) -> Unit) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
