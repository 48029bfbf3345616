/*
 * Adapts an error callback: any Throwable is wrapped in ApiResult.Failure and passed on to the
 * template callback.
 */
package kr.zalnobex.me.idus.v2.domain.gift.shop

import result.ApiResult
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateResponse

internal class ZalnoTraTemplateUseCaseExecute1(
    private val callback: (ApiResult<ZalnoTraTemplateResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback.invoke(ApiResult.Failure(it))
    }
}
