/*
 * Passes every template response it receives to the callback unchanged as ApiResult.Success,
 * without checking whether it is empty.
 */
package kr.zalnobex.me.idus.v2.domain.gift.shop

import result.ApiResult
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateResponse

internal class ZalnoTraTemplateUseCaseExecute2(
    private val callback: (ApiResult<ZalnoTraTemplateResponse>) -> Unit
) : (ZalnoTraTemplateResponse) -> Unit {

    override fun invoke(it: ZalnoTraTemplateResponse) {
        callback.invoke(ApiResult.Success(it))
    }
}
