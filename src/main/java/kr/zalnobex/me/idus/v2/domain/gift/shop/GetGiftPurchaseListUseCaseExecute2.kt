/*
 * Handles a loaded product list. A null or empty products list is reported through invokeEmpty
 * instead of Success. Any non-empty response is passed on to the callback as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.gift.shop

import result.ApiResult
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraProductListResponse
import resultcallback.invokeEmpty

internal class GetGiftPurchaseListUseCaseExecute2(
    private val callback: (ApiResult<ZalnoTraProductListResponse>) -> Unit
) : (ZalnoTraProductListResponse) -> Unit {

    override fun invoke(it: ZalnoTraProductListResponse) {
        if (it.products.isNullOrEmpty()) callback.invokeEmpty<ZalnoTraProductListResponse>()
        else callback.invoke(ApiResult.Success(it))
    }
}
